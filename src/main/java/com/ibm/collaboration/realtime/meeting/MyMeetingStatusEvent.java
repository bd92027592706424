/*
 * Event about the user's own state in a meeting, with the meeting as its source. The one-argument
 * constructor passes code 0, used when nothing failed; a failure or a leave passes its reason
 * code.
 */
package com.ibm.collaboration.realtime.meeting;

import java.util.EventObject;

/**
 * Tells of a change of my own status in a meeting.
 */
public class MyMeetingStatusEvent extends EventObject
{
	private int _exceptionCode;

	public MyMeetingStatusEvent(Meeting meeting)
	{
		this(meeting, 0);
	}

	public MyMeetingStatusEvent(Meeting meeting, int exceptionCode)
	{
		super(meeting);
		_exceptionCode = exceptionCode;
	}

	public Meeting getMeeting()
	{
		return (Meeting)getSource();
	}

	/**
	 * @return the reason of a failure or a leave, 0 otherwise
	 */
	public int getExceptionCode()
	{
		return _exceptionCode;
	}
}
