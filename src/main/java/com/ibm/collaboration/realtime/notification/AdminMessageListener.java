/*
 * Callback that receives each administrator message as plain text.
 */
package com.ibm.collaboration.realtime.notification;

import java.util.EventListener;

/**
 * Receives the messages of administrators.
 */
public interface AdminMessageListener extends EventListener
{
	public void adminMessageReceived(String message);
}
