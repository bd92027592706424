/*
 * Receives a presentity's content as one event per update; the person document implements it
 * through contentChanged.
 */
package com.ibm.collaboration.realtime.presence;

/**
 * Receives the content of one presentity.
 */
public interface PresenceServicePresentityListener extends PresenceServiceSubscribeListener
{
	public void contentChanged(PresenceServicePresentityEvent event);
}
