/*
 * The two outcome callbacks carry the key in an event. serviceDown takes no argument, since it
 * concerns the whole service and not one key.
 */
package com.ibm.collaboration.realtime.presence;

import java.util.EventListener;

/**
 * Receives the result of a subscription on the presence service, and its going down.
 */
public interface PresenceServiceSubscribeListener extends EventListener
{
	public void subscribed(PresenceServiceSubscribeEvent event);

	public void subscribeFailed(PresenceServiceSubscribeEvent event);

	public void serviceDown();
}
