/*
 * Pairs a success callback with a failure callback for each set request, and every callback
 * receives the set's address in a PresenceServiceSetEvent.
 */
package com.ibm.collaboration.realtime.presence;

import java.util.EventListener;

/**
 * Receives the results of joining and leaving a presence set.
 */
public interface PresenceServiceSetListener extends EventListener
{
	public void subscribed(PresenceServiceSetEvent event);

	public void subscribeFailed(PresenceServiceSetEvent event);

	public void removedFromSet(PresenceServiceSetEvent event);

	public void removeFromSetFailed(PresenceServiceSetEvent event);
}
