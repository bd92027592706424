/*
 * A meeting tool holding only its MediaInfo, set once at construction.
 */
package com.ibm.collaboration.realtime.meeting;

/**
 * A tool of a meeting, identified by the name of its media.
 */
public class Tool
{
	private MediaInfo _mediaInfo;

	public Tool(MediaInfo mediaInfo)
	{
		_mediaInfo = mediaInfo;
	}

	public MediaInfo getMediaInfo()
	{
		return _mediaInfo;
	}
}
