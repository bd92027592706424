/*
 * One meeting within a session: its name, join state, tools, participants and named attributes,
 * invitations, and five kinds of listener kept in add and remove pairs. Invitations can be made by
 * presentity key or by participant object, and the participant form is the one a provider
 * implements. The listeners cover my own status in the meeting, answers to my invitations,
 * participants joining or leaving, tools added and attribute changes.
 */
package com.ibm.collaboration.realtime.meeting;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;

/**
 * A meeting: its tools, participants and attributes, and the listeners of its events.
 *
 * @see com.ibm.collaboration.realtime.internal.meeting.MeetingImpl
 */
public interface Meeting
{
	public String getMeetingName();

	public RtcSession getSession();

	/**
	 * getPartners depends on this state: it returns an empty array while the meeting is not
	 * joined.
	 */
	public boolean isJoined();

	public Tool[] getTools();

	public void addTools(Tool[] tools);

	public void removeTools(Tool[] tools);

	public MeetingParticipant[] getParticipants();

	/**
	 * @return the participants other than me; empty when the meeting is not joined
	 */
	public MeetingParticipant[] getPartners();

	public MeetingParticipant getParticipant(PresentityKey key);

	public String getMeetingAttribute(String name);

	public void inviteParticipants(PresentityKey[] participants, String invitationMessage);

	/**
	 * Invites participants to this meeting. Implemented by the service provider.
	 */
	public void inviteParticipants(MeetingParticipant[] participants, String invitationMessage);

	public void addMyStatusListener(MyMeetingStatusListener listener);

	public void removeMyStatusListener(MyMeetingStatusListener listener);

	public void addInviteResponseListener(InviteResponseListener listener);

	public void removeInviteResponseListener(InviteResponseListener listener);

	public void addParticipantsListener(ParticipantsListener listener);

	public void removeParticipantsListener(ParticipantsListener listener);

	public void addToolsListener(ToolsListener listener);

	public void removeToolsListener(ToolsListener listener);

	public void addAttributesListener(MeetingAttributeListener listener);

	public void removeAttributesListener(MeetingAttributeListener listener);
}
