/*
 * Checks Person against an in-process LoopbackServer: bob's session watches one user, and a
 * Recorder keeps the names of the listener calls in order with their events. Every login, logout,
 * status, location, capability or attribute change on the server publishes a fresh snapshot of
 * that user synchronously. The recorded calls can therefore be compared to exact lists right after
 * each step. Each contact of the person is one logged-in session of the user.
 */
package com.ibm.collaboration.realtime.presence.person;

import static org.junit.Assert.*;

import com.ibm.collaboration.realtime.CapabilitiesList;
import com.ibm.collaboration.realtime.Location;
import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.Recorder;

import java.util.List;

import loopback.LoopbackSelf;
import loopback.LoopbackServer;
import loopback.LoopbackSession;

import org.junit.Before;
import org.junit.Test;

public class PersonTest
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

	/**
	 * Adds the listener before subscribe so that the subscribe answer is recorded as well.
	 */
	private Person watch(String userId)
	{
		Person person = new Person(new PresentityKey(userId), bob);
		person.addPersonListener(recorder.as(PersonListener.class));
		person.subscribe();
		return person;
	}

	@Test
	public void watchesAPersonComeOnlineAndGoOffline()
	{
		// Alice is not logged in yet: the display name comes from the directory and there are no
		// contacts.
		Person alice = watch("alice");
		assertTrue(alice.isSubscribed());
		assertEquals("Alice", alice.getDisplayName());
		assertEquals(0, alice.getAllContacts().length);

		LoopbackSession session = server.login("alice", "alice-1");
		// "subscribed" was recorded by watch; the login then gives turnedOnline ahead of
		// contactAdded.
		assertEquals(List.of("subscribed", "turnedOnline", "contactAdded"), recorder.calls);
		ContactEvent added = (ContactEvent)recorder.last();
		assertEquals("alice-1", added.getContactId());
		assertSame(alice, added.getPerson());
		// A person watched on its own, not through a group, gives events with no group.
		assertNull(added.getGroup());
		// A new loopback session starts with an active status.
		assertEquals(Person.PERSON_STATUS_ACTIVE, alice.getContact("alice-1").getStatus());
		assertEquals(1, alice.getAllContacts().length);

		recorder.clear();
		session.logout();
		assertEquals(List.of("contactRemoved", "turnedOffline"), recorder.calls);
		assertEquals(0, alice.getAllContacts().length);

		recorder.clear();
		alice.unsubscribe();
		assertFalse(alice.isSubscribed());
		// After unsubscribe, a new login still publishes alice, but nothing reaches the recorder.
		server.login("alice", "alice-2");
		assertTrue(recorder.calls.isEmpty());
	}

	@Test
	public void reportsEachKindOfChange()
	{
		LoopbackSelf self = server.login("alice", "alice-1").getSelf();
		watch("alice");
		// Drops the calls made while subscribing, so the event indexes below count from the first
		// change.
		recorder.clear();

		self.changeStatus(Person.PERSON_STATUS_AWAY, "lunch");
		ContactStatusEvent status = (ContactStatusEvent)recorder.events.get(0);
		assertEquals(Person.PERSON_STATUS_AWAY, status.getStatus());
		assertEquals("lunch", status.getStatusDescription());
		self.setLocation(new Location("office"));
		self.removeLocation();
		// Index 4 is the locationRemoved event, after statusChanged, contactChanged,
		// locationChanged and contactChanged; it still carries the removed location.
		assertEquals("office", ((ContactLocationEvent)recorder.events.get(4)).getLocation().getName());
		self.setCapability(CapabilitiesList.VOIP, "1");
		// Index 6 is capabilityChanged, after the two location pairs.
		ContactCapabilityEvent capability = (ContactCapabilityEvent)recorder.events.get(6);
		assertEquals(CapabilitiesList.VOIP, capability.getCapabilityId());
		assertEquals("1", capability.getCapability());
		self.removeCapability(CapabilitiesList.VOIP);
		// As the expected list shows, an attribute change gives attributeChanged alone, with no
		// contactChanged, because it belongs to the person and not to a contact.
		server.setAttribute("alice", 7, "x");
		PersonAttributeEvent attribute = (PersonAttributeEvent)recorder.last();
		assertEquals(7, attribute.getAttributeId());
		assertEquals("x", attribute.getAttribute());
		server.removeAttribute("alice", 7);
		// A second session of a user already online adds a contact but gives no second
		// turnedOnline.
		LoopbackSelf second = server.login("alice", "alice-2").getSelf();
		// The first contact goes offline while the second stays active, so only statusChanged and
		// contactChanged follow, with no turnedOffline.
		self.changeStatus(Person.PERSON_STATUS_OFFLINE, "");
		assertEquals(List.of("statusChanged", "contactChanged",
				"locationChanged", "contactChanged", "locationRemoved", "contactChanged",
				"capabilityChanged", "contactChanged", "capabilityRemoved", "contactChanged",
				"attributeChanged", "attributeRemoved", "contactAdded",
				"statusChanged", "contactChanged"), recorder.calls);

		recorder.clear();
		// Now both contacts are offline, giving turnedOffline; then the first one turning active
		// again gives turnedOnline. Both sessions stay logged in the whole time.
		second.changeStatus(Person.PERSON_STATUS_OFFLINE, "");
		self.changeStatus(Person.PERSON_STATUS_ACTIVE, "");
		assertEquals(List.of("statusChanged", "contactChanged", "turnedOffline",
				"turnedOnline", "statusChanged", "contactChanged"), recorder.calls);
	}

	@Test
	public void lateListenerLearnsThePersonIsOnline()
	{
		server.login("alice", "alice-1");
		Person alice = new Person(new PresentityKey("alice"), bob);
		alice.subscribe();
		// The listener is added after subscribe, while alice is online, and is told turnedOnline
		// at once.
		alice.addPersonListener(recorder.as(PersonListener.class));
		assertEquals(List.of("turnedOnline"), recorder.calls);
	}

	@Test
	public void unknownUserFailsToSubscribe()
	{
		// No user "carol" was added in this class, so the subscribe fails and the person stays
		// unsubscribed.
		Person carol = watch("carol");
		assertEquals(List.of("subscribeFailed"), recorder.calls);
		assertFalse(carol.isSubscribed());
	}
}
