package com.ibm.collaboration.realtime.meeting;

import java.util.EventListener;

/**
 * Handles the invitations to meetings.
 */
public interface InvitationHandler extends EventListener
{
	/**
	 * @return true when this handler takes the invitation; no later handler is then asked
	 */
	public boolean invitationReceived(InvitationEvent event);
}
