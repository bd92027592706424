/*
 * Checks PersonGroup against an in-process LoopbackServer: bob's session watches the group "team"
 * of alice and carol, and a Recorder keeps the listener calls in order with their events. Each
 * test logs members in or out, or changes their status, on the server. The server publishes a
 * fresh snapshot synchronously, so the recorded calls can be asserted right after each step. Users
 * and the group must be added before any login, since login throws for a user missing from the
 * directory.
 */
package com.ibm.collaboration.realtime.presence.person;

import static org.junit.Assert.*;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.Recorder;

import java.util.List;

import loopback.LoopbackServer;
import loopback.LoopbackSession;

import org.junit.Before;
import org.junit.Test;

public class PersonGroupTest
{
	/**
	 * JUnit builds a new instance for each test, so every test starts with an empty server and an
	 * empty recorder.
	 */
	private LoopbackServer server = new LoopbackServer();
	private LoopbackSession bob;
	private Recorder recorder = new Recorder();

	@Before
	public void logIn()
	{
		server.addUser("alice", "Alice");
		server.addUser("bob", "Bob");
		server.addUser("carol", "Carol");
		server.addGroup("team", new String[] { "alice", "carol" });
		// Bob is the watcher and is not in "team", so his own logins publish nothing that reaches
		// the group.
		bob = server.login("bob", "bob-1");
	}

	private PersonGroup watch(String groupId)
	{
		PersonGroup group = new PersonGroup(new PresentityKey(groupId), bob);
		// The listener is added before subscribe so that the subscribe answer and the snapshot are
		// recorded too.
		group.addPersonGroupListener(recorder.as(PersonGroupListener.class));
		group.subscribe();
		return group;
	}

	@Test
	public void watchesTheMembersOfAGroup()
	{
		server.login("alice", "alice-1");
		PersonGroup team = watch("team");
		// Only alice is logged in at subscribe time; carol has no session yet, so the snapshot
		// holds one person.
		assertEquals(List.of("subscribed", "groupSnapshotReceived"), recorder.calls);
		Person[] snapshot = ((PersonGroupEvent)recorder.last()).getPersons();
		assertEquals(1, snapshot.length);
		assertEquals(new PresentityKey("alice"), snapshot[0].getKey());
		assertEquals("alice-1", snapshot[0].getContact("alice-1").getContactId());

		recorder.clear();
		LoopbackSession carol = server.login("carol", "carol-1");
		// A second session for bob publishes bob, who is not a member, so the expected list shows
		// that only carol's login reached the group.
		server.login("bob", "bob-2");
		assertEquals(List.of("turnedOnline", "contactAdded"), recorder.calls);
		ContactEvent added = (ContactEvent)recorder.last();
		assertSame(team, added.getGroup());
		assertEquals(new PresentityKey("carol"), added.getPerson().getKey());
		// Alice and carol are now both online.
		assertEquals(2, team.getOnlineMembers().length);

		recorder.clear();
		carol.getSelf().changeStatus(Person.PERSON_STATUS_BUSY, "call");
		assertEquals(List.of("statusChanged", "contactChanged"), recorder.calls);
		// The first recorded event is the statusChanged one, which comes ahead of contactChanged.
		assertEquals("call", ((ContactStatusEvent)recorder.events.get(0)).getStatusDescription());
	}

	@Test
	public void memberGoingOfflineLeavesTheOnlineMembers()
	{
		LoopbackSession alice = server.login("alice", "alice-1");
		PersonGroup team = watch("team");
		recorder.clear();
		alice.logout();
		assertEquals(List.of("contactRemoved", "turnedOffline"), recorder.calls);
		assertEquals(0, team.getOnlineMembers().length);

		recorder.clear();
		// Alice is offline, so the loopback group document makes no member document for her and
		// drops the update; nothing is heard.
		server.setAttribute("alice", 3, "away from desk");
		assertTrue(recorder.calls.isEmpty());
	}

	@Test
	public void onlineMembersCanBeReadWhileAMemberComesAndGoes() throws InterruptedException
	{
		server.login("carol", "carol-1");
		PersonGroup team = watch("team");
		// Alice logs in and out 5000 times on another thread while carol stays online throughout,
		// so however the threads interleave, at least one member should be online.
		Thread service = new Thread(() -> {
			for (int i = 0; i < 5000; i++)
				server.login("alice", "alice-1").logout();
		});
		service.start();
		// The reads run only while the service thread lives; join then waits for it to end.
		while (service.isAlive())
			assertTrue(team.getOnlineMembers().length >= 1);
		service.join();
	}

	@Test
	public void unsubscribingAMemberLeavesASeparateSubscription()
	{
		LoopbackSession carol = server.login("carol", "carol-1");
		// A Person of carol's own, subscribed apart from the group, whose listener must keep
		// hearing her after the group's copy unsubscribes.
		Person own = new Person(new PresentityKey("carol"), bob);
		own.subscribe();
		Recorder heard = new Recorder();
		own.addPersonListener(heard.as(PersonListener.class));
		Person member = watch("team").getOnlineMembers()[0];
		// Subscribing and then unsubscribing the group's member object must not end the separate
		// subscription of own.
		member.subscribe();
		member.unsubscribe();

		heard.clear();
		carol.getSelf().changeStatus(Person.PERSON_STATUS_AWAY, "lunch");
		assertEquals(List.of("statusChanged", "contactChanged"), heard.calls);
		assertEquals(Person.PERSON_STATUS_AWAY, own.getContact("carol-1").getStatus());
	}

	@Test
	public void unknownGroupFailsToSubscribe()
	{
		// "nobody" was never added as a group, so the subscribe fails and the recorder hears only
		// subscribeFailed.
		PersonGroup nobody = watch("nobody");
		assertEquals(List.of("subscribeFailed"), recorder.calls);
		assertEquals(0, nobody.getOnlineMembers().length);
	}
}
