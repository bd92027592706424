/*
 * Listener for the server attribute document: besides the subscribe outcome from its parent
 * interface, it receives each changed ServerAttribute one at a time.
 */
package com.ibm.collaboration.realtime.internal.meeting;

import com.ibm.collaboration.realtime.presence.DocumentSubscribeListener;
import com.ibm.collaboration.realtime.presence.server.ServerAttribute;

/**
 * Receives the attributes of the server document.
 */
public interface ServerDocumentListener extends DocumentSubscribeListener
{
	public void attributeChanged(ServerAttribute attribute);
}
