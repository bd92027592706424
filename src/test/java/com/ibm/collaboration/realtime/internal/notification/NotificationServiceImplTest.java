/*
 * Logs alice and bob in on one loopback server and records every admin message and notification
 * each receives in one list, then removes alice's listeners. Admin messages go to every session,
 * notifications go only to the named user, and removed listeners hear nothing.
 */
package com.ibm.collaboration.realtime.internal.notification;

import static org.junit.Assert.*;

import com.ibm.collaboration.realtime.notification.AdminMessageListener;
import com.ibm.collaboration.realtime.notification.NotificationListener;
import com.ibm.collaboration.realtime.notification.NotificationService;

import java.util.ArrayList;
import java.util.List;

import loopback.LoopbackServer;

import org.junit.Test;

public class NotificationServiceImplTest
{
	@Test
	public void messagesReachAddedListenersOnly()
	{
		LoopbackServer server = new LoopbackServer();
		server.addUser("alice", "Alice");
		server.addUser("bob", "Bob");
		NotificationService alice = server.login("alice", "alice-1").getNotificationService();
		NotificationService bob = server.login("bob", "bob-1").getNotificationService();
		List<String> heard = new ArrayList<String>();
		// Kept in variables so the same lambda instances can be removed later. A newly written
		// lambda would not match them.
		AdminMessageListener adminToAlice = m -> heard.add("alice admin: " + m);
		NotificationListener noteToAlice = m -> heard.add("alice note: " + m);
		alice.addAdminMessageListener(adminToAlice);
		alice.addNotificationListener(noteToAlice);
		bob.addAdminMessageListener(m -> heard.add("bob admin: " + m));
		bob.addNotificationListener(m -> heard.add("bob note: " + m));

		server.sendAdminMessage("restart");
		server.sendNotification("alice", "mail");
		alice.removeAdminMessageListener(adminToAlice);
		alice.removeNotificationListener(noteToAlice);
		server.sendAdminMessage("again");
		server.sendNotification("alice", "more");
		// bob hears no note because the notifications name alice. After the removals, the second
		// round reaches only bob's admin listener.
		assertEquals(List.of("alice admin: restart", "bob admin: restart", "alice note: mail", "bob admin: again"),
				heard);
	}
}
