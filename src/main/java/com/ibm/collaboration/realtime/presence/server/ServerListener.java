/*
 * Adds one attribute callback to the subscription outcomes. It receives the ServerAttribute
 * itself, not an event object.
 */
package com.ibm.collaboration.realtime.presence.server;

import com.ibm.collaboration.realtime.presence.PresentityListener;

/**
 * Receives the attributes of the RTC server.
 */
public interface ServerListener extends PresentityListener
{
	public void attributeChanged(ServerAttribute attribute);
}
