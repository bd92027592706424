/*
 * Exercises the loopback presence service from bob's session: joining and leaving named sets, and
 * what a server stop does to subscribed documents. The second test subscribes a person, a group
 * and the server through bob, then stops the server. It checks that every document is emptied and
 * that a plain presentity listener is told serviceDown.
 */
package com.ibm.collaboration.realtime.internal.presence;

import static org.junit.Assert.*;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.Recorder;
import com.ibm.collaboration.realtime.presence.PresenceServicePresentityListener;
import com.ibm.collaboration.realtime.presence.PresenceServiceSetEvent;
import com.ibm.collaboration.realtime.presence.PresenceServiceSetListener;
import com.ibm.collaboration.realtime.presence.person.Person;
import com.ibm.collaboration.realtime.presence.person.PersonGroup;
import com.ibm.collaboration.realtime.presence.server.Server;

import java.util.List;

import loopback.LoopbackPresenceService;
import loopback.LoopbackServer;
import loopback.LoopbackSession;

import org.junit.Before;
import org.junit.Test;

public class PresenceServiceImplTest
{
	private LoopbackServer server = new LoopbackServer();
	private LoopbackSession bob;
	private Recorder recorder = new Recorder();

	@Before
	public void logIn()
	{
		server.addUser("alice", "Alice");
		server.addUser("bob", "Bob");
		bob = server.login("bob", "bob-1");
	}

	@Test
	public void joinsAndLeavesSets()
	{
		server.addSet("room");
		LoopbackPresenceService presence = bob.getPresenceService();
		presence.putSetListener("room", recorder.as(PresenceServiceSetListener.class));
		// hall is never added to the server, so subscribing to it fails.
		presence.putSetListener("hall", recorder.as(PresenceServiceSetListener.class));
		// Removing before joining fails, while the same removal after the join succeeds.
		presence.removeFromSet("room");
		presence.subscribeOnSet("room");
		presence.removeFromSet("room");
		presence.subscribeOnSet("hall");
		assertEquals(List.of("removeFromSetFailed", "subscribed", "removedFromSet", "subscribeFailed"), recorder.calls);
		assertEquals("hall", ((PresenceServiceSetEvent)recorder.last()).getSetAddress());
	}

	@Test
	public void serviceDownEmptiesDocuments()
	{
		server.addGroup("team", new String[] { "alice" });
		server.setServerAttribute("motd", "hello");
		server.setAttribute("alice", 1, "x");
		// alice logs in after the group and attribute exist, and her login is the one contact
		// counted below.
		server.login("alice", "alice-1");
		Person alice = new Person(new PresentityKey("alice"), bob);
		alice.subscribe();
		PersonGroup team = new PersonGroup(new PresentityKey("team"), bob);
		team.subscribe();
		Server rtcServer = new Server(bob);
		rtcServer.subscribe();
		// Registered on a key that no user has. serviceDown takes no argument, so the Recorder
		// logs null for it.
		bob.getPresenceService().putPresentityListener(new PresentityKey("someone"),
				recorder.as(PresenceServicePresentityListener.class));
		assertEquals(1, alice.getAllContacts().length);
		assertEquals(1, team.getOnlineMembers().length);

		// Stopping the server tells the service's listeners it is down, and the documents drop all
		// contacts, members and attributes.
		server.stop();
		assertEquals(List.of("serviceDown"), recorder.calls);
		assertEquals(0, alice.getAllContacts().length);
		assertEquals(0, team.getOnlineMembers().length);
		assertNull(rtcServer.getAttribute("motd"));
	}
}
