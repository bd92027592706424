package com.ibm.collaboration.realtime.internal.notification;

import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.notification.AdminMessageListener;
import com.ibm.collaboration.realtime.notification.NotificationListener;
import com.ibm.collaboration.realtime.notification.NotificationService;

import java.util.Vector;

/**
 * Notification service - notifications from administrators and application
 * services. Users register for notifications through the NotificationService.
 */

public abstract class NotificationServiceImpl implements NotificationService
{
	protected Vector _notificationListeners;
	protected Vector _adminMessageListeners;
	protected RtcSession _rtcSession;

	public NotificationServiceImpl(RtcSession rtcSession)
	{
		_rtcSession = rtcSession;
		// Initial capacity 1. Neither Vector is edited in place; add and remove always swap in a
		// new one.
		_notificationListeners = new Vector(1);
		_adminMessageListeners = new Vector(1);
	}

	/**
	* Adds a NotificationListener object that listens for notifications.
	*
	* @param l NotificationListener object that will handle the event generated.
	*/
	synchronized public void addNotificationListener(NotificationListener l)
	{
		// Copy-on-write: change a clone, then swap the field, so code still walking the old Vector
		// never sees it change mid-iteration. A listener added twice is held twice.
		Vector targets = (Vector)_notificationListeners.clone();
		targets.addElement(l);
		_notificationListeners = targets;
	}

	/**
	 * Removes a NotificationListener object previously added.
	 *
	 * @param l NotificationListener object that will handle the event generated.
	 */
	synchronized public void removeNotificationListener(NotificationListener l)
	{
		Vector targets = (Vector)_notificationListeners.clone();
		// removeElement drops only the first match, so a listener added twice needs two removals.
		// Removing an unknown listener leaves the list as it was.
		targets.removeElement(l);
		_notificationListeners = targets;
	}

	/**
	 * Adds a AdminMessageListener object that listens for admin messages.
	 *
	 * @param l AdminMessageListener object that will handle the event generated.
	 */
	synchronized public void addAdminMessageListener(AdminMessageListener l)
	{
		// Same copy-on-write swap as for notification listeners.
		Vector targets = (Vector)_adminMessageListeners.clone();
		targets.addElement(l);
		_adminMessageListeners = targets;
	}

	/**
	 * Removes a AdminMessageListener object previously added.
	 *
	 * @param l AdminMessageListener object that will handle the event generated.
	 */
	synchronized public void removeAdminMessageListener(AdminMessageListener l)
	{
		Vector targets = (Vector)_adminMessageListeners.clone();
		targets.removeElement(l);
		_adminMessageListeners = targets;
	}

	/**
	 * Returns the session that was passed to the constructor.
	 *
	 * @return The RtC session that was passed to the constructor.
	 */
	public RtcSession getRtcSession()
	{
		return _rtcSession;
	}
}
