// Part of the loopback: an in-process stand-in for the collaboration server and its service
// provider, since no real one can be had. Not part of the library; all calls are synchronous.
package loopback;

import com.ibm.collaboration.realtime.internal.notification.NotificationServiceImpl;
import com.ibm.collaboration.realtime.notification.AdminMessageListener;
import com.ibm.collaboration.realtime.notification.NotificationListener;

import java.util.Enumeration;

/**
 * The notification service of a loopback session: it hands the server's admin messages and
 * notifications to its listeners.
 */
public class LoopbackNotificationService extends NotificationServiceImpl
{
	LoopbackNotificationService(LoopbackSession session)
	{
		super(session);
	}

	// The listener Vectors are swapped whole on change, never edited, so they are walked as they are.
	void adminMessage(String message)
	{
		for (Enumeration e = _adminMessageListeners.elements(); e.hasMoreElements();)
			((AdminMessageListener)e.nextElement()).adminMessageReceived(message);
	}

	void notification(String message)
	{
		for (Enumeration e = _notificationListeners.elements(); e.hasMoreElements();)
			((NotificationListener)e.nextElement()).notificationReceived(message);
	}
}
