/*
 * Holds only a media name, fixed at construction; a tool is described by it.
 */
package com.ibm.collaboration.realtime.meeting;

/**
 * Describes the media of a tool.
 */
public class MediaInfo
{
	private String _mediaName;

	public MediaInfo(String mediaName)
	{
		_mediaName = mediaName;
	}

	public String getMediaName()
	{
		return _mediaName;
	}
}
