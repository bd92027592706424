/*
 * Callback that receives each application service notification as a plain string.
 */
package com.ibm.collaboration.realtime.notification;

import java.util.EventListener;

/**
 * Receives the notifications of application services.
 */
public interface NotificationListener extends EventListener
{
	public void notificationReceived(String message);
}
