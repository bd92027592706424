/*
 * Carries the participants that joined or left, with the meeting as source; the array is kept as
 * given, not copied.
 */
package com.ibm.collaboration.realtime.meeting;

import java.util.EventObject;

/**
 * Tells which participants joined or left a meeting.
 */
public class ParticipantsEvent extends EventObject
{
	private MeetingParticipant[] _participants;

	public ParticipantsEvent(Meeting meeting, MeetingParticipant[] participants)
	{
		super(meeting);
		_participants = participants;
	}

	public MeetingParticipant[] getParticipants()
	{
		return _participants;
	}
}
