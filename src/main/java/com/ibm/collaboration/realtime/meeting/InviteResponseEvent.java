/*
 * Carries one invitee's answer; the meeting is the event source, recovered by a cast in
 * getMeeting, and the participant is whoever answered.
 */
package com.ibm.collaboration.realtime.meeting;

import java.util.EventObject;

/**
 * The answer of an invited participant.
 */
public class InviteResponseEvent extends EventObject
{
	private MeetingParticipant _participant;

	public InviteResponseEvent(Meeting meeting, MeetingParticipant participant)
	{
		super(meeting);
		_participant = participant;
	}

	public Meeting getMeeting()
	{
		return (Meeting)getSource();
	}

	public MeetingParticipant getParticipant()
	{
		return _participant;
	}
}
