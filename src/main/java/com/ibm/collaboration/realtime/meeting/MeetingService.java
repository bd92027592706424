/*
 * Per-session registry of invitation handlers, with the session it belongs to; handlers are added
 * and removed here and asked in turn when an invitation arrives.
 */
package com.ibm.collaboration.realtime.meeting;

import com.ibm.collaboration.realtime.RtcSession;

/**
 * The meeting service of a session: it hands invitations to the registered handlers.
 *
 * @see com.ibm.collaboration.realtime.internal.meeting.MeetingServiceImpl
 */
public interface MeetingService
{
	public void registerInvitationHandler(InvitationHandler handler);

	public void unregisterInvitationHandler(InvitationHandler handler);

	public RtcSession getRtcSession();
}
