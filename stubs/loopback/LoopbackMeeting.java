// Part of the loopback: an in-process stand-in for the collaboration server and its service
// provider, since no real one can be had. Not part of the library; all calls are synchronous.
package loopback;

import com.ibm.collaboration.realtime.Self;
import com.ibm.collaboration.realtime.internal.meeting.MeetingImpl;
import com.ibm.collaboration.realtime.meeting.InviteResponseEvent;
import com.ibm.collaboration.realtime.meeting.MeetingAttributeListener;
import com.ibm.collaboration.realtime.meeting.MeetingParticipant;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One session's side of a loopback meeting. The sides of one meeting share its capacity, its
 * joined members and its pending invitations; every event goes through MeetingImpl's notify
 * methods of the side it is for.
 */
public class LoopbackMeeting extends MeetingImpl
{
	/**
	 * The exception code of a join refused because the meeting is full.
	 */
	static final int FULL = 1;

	int _capacity;
	private Vector/*<LoopbackMeeting>*/ _members;
	private Hashtable/*<PresentityKey, LoopbackMeeting>*/ _invitations;

	LoopbackMeeting(String name, LoopbackSession session, int capacity)
	{
		super(name, session);
		_capacity = capacity;
		_members = new Vector();
		_invitations = new Hashtable();
	}

	/**
	 * This session's side of the meeting it was invited to.
	 */
	LoopbackMeeting(LoopbackMeeting invitedTo, LoopbackSession session)
	{
		super(invitedTo._meetingName, session);
		_capacity = invitedTo._capacity;
		_members = invitedTo._members;
		_invitations = invitedTo._invitations;
	}

	private MeetingParticipant me()
	{
		Self self = _session.getSelf();
		return new MeetingParticipant(self.getKey(), self.getContactId(), self.getDisplayName());
	}

	/**
	 * Joins, unless the meeting is full. The first member creates the session; each side learns
	 * the other's participants, the third member makes the meeting n-way, and a pending
	 * invitation is accepted.
	 */
	public void join()
	{
		if (_capacity > 0 && _members.size() >= _capacity)
		{
			notifyJoinFailed(FULL);
			return;
		}
		if (_members.isEmpty())
			notifySessionCreated();
		joined();

		MeetingParticipant me = me();
		Vector others = new Vector();
		for (Enumeration e = ((Vector)_members.clone()).elements(); e.hasMoreElements();)
		{
			LoopbackMeeting member = (LoopbackMeeting)e.nextElement();
			MeetingParticipant other = member.me();
			addParticipant(other);
			others.add(other);
			member.addParticipant(me);
			member.notifyParticipantsJoined(new MeetingParticipant[] { me });
		}
		notifyParticipantsJoined(participantsVectorToArray(others));
		_members.add(this);

		if (_members.size() == 3)
		{
			for (Enumeration e = ((Vector)_members.clone()).elements(); e.hasMoreElements();)
				((LoopbackMeeting)e.nextElement()).notifyUpgradeToNway();
		}
		LoopbackMeeting inviter = (LoopbackMeeting)_invitations.remove(me.getKey());
		if (inviter != null)
			inviter.notifyInvitationAccepted(new InviteResponseEvent(inviter, me));
	}

	public void leave()
	{
		MeetingParticipant me = me();
		_members.remove(this);
		_isJoined = false;
		_participants.clear();
		notifyLeft(0);
		for (Enumeration e = ((Vector)_members.clone()).elements(); e.hasMoreElements();)
		{
			LoopbackMeeting member = (LoopbackMeeting)e.nextElement();
			member._participants.remove(me);
			member.notifyParticipantsLeft(new MeetingParticipant[] { me });
		}
	}

	/**
	 * Declines a pending invitation to this meeting.
	 */
	public void decline()
	{
		MeetingParticipant me = me();
		LoopbackMeeting inviter = (LoopbackMeeting)_invitations.remove(me.getKey());
		if (inviter != null)
			inviter.notifyInvitationDeclined(new InviteResponseEvent(inviter, me));
	}

	/**
	 * Stores the attribute on every member's side and tells its attribute listeners.
	 */
	public void setMeetingAttribute(String name, String value)
	{
		for (Enumeration e = ((Vector)_members.clone()).elements(); e.hasMoreElements();)
		{
			LoopbackMeeting member = (LoopbackMeeting)e.nextElement();
			member._attributes.put(name, value);
			for (Enumeration l = ((Vector)member._attrListeners.clone()).elements(); l.hasMoreElements();)
				((MeetingAttributeListener)l.nextElement()).attributeChanged(member, name, value);
		}
	}

	/**
	 * Each invitee with a session gets the invitation; for one with none, the invitation fails.
	 */
	public void inviteParticipants(MeetingParticipant[] participants, String invitationMessage)
	{
		LoopbackServer server = ((LoopbackSession)_session)._server;
		for (int i = 0; i < participants.length; i++)
		{
			Vector sessions = server.sessionsOf(participants[i].getKey().toString());
			if (sessions.isEmpty())
			{
				notifyInvitationFailed(new InviteResponseEvent(this, participants[i]));
				continue;
			}
			_invitations.put(participants[i].getKey(), this);
			((LoopbackSession)sessions.firstElement())._meetings.invited(this, me(), invitationMessage);
		}
	}
}
