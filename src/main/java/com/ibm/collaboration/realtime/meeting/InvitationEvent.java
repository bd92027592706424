/*
 * Carries one meeting invitation: the meeting, the inviting participant, the message, and a
 * capacity with a flag for whether it is enforced. Its source is always a MeetingService, as the
 * constructor's parameter type requires, and every field is fixed at construction.
 */
package com.ibm.collaboration.realtime.meeting;

import java.util.EventObject;

/**
 * An invitation to a meeting, as handed to the invitation handlers.
 */
public class InvitationEvent extends EventObject
{
	private Meeting _meeting;
	private MeetingParticipant _from;
	private String _message;
	private int _capacity;
	private boolean _enforceCapacity;

	public InvitationEvent(MeetingService source, Meeting meeting, MeetingParticipant from,
			String message, int capacity, boolean enforceCapacity)
	{
		super(source);
		_meeting = meeting;
		_from = from;
		_message = message;
		_capacity = capacity;
		_enforceCapacity = enforceCapacity;
	}

	public Meeting getMeeting()
	{
		return _meeting;
	}

	public MeetingParticipant getFrom()
	{
		return _from;
	}

	public String getMessage()
	{
		return _message;
	}

	public int getCapacity()
	{
		return _capacity;
	}

	public boolean isCapacityEnforced()
	{
		return _enforceCapacity;
	}
}
