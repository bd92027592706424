/*
 * Per-session registry for two kinds of listener, application notifications and administrator
 * messages, each with add and remove, plus the session it serves.
 */
package com.ibm.collaboration.realtime.notification;

import com.ibm.collaboration.realtime.RtcSession;

/**
 * Notifications from administrators and application services.
 *
 * @see com.ibm.collaboration.realtime.internal.notification.NotificationServiceImpl
 */
public interface NotificationService
{
	public void addNotificationListener(NotificationListener l);

	public void removeNotificationListener(NotificationListener l);

	public void addAdminMessageListener(AdminMessageListener l);

	public void removeAdminMessageListener(AdminMessageListener l);

	public RtcSession getRtcSession();
}
