/*
 * Callbacks for the outcome of an invitation: accepted, declined or failed, each naming the
 * participant concerned.
 */
package com.ibm.collaboration.realtime.meeting;

import java.util.EventListener;

/**
 * Receives the answers to my invitations.
 */
public interface InviteResponseListener extends EventListener
{
	public void invitationAccepted(InviteResponseEvent event);

	public void invitationDeclined(InviteResponseEvent event);

	public void invitationFailed(InviteResponseEvent event);
}
