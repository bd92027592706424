/*
 * Runs the self-presence calls against a loopback server, with one logged-in user and a Recorder
 * as the self listener. Each change must raise exactly the expected callback and update the
 * matching getter. A refused change must raise a failure callback with a non-zero exception code
 * and leave the state as it was.
 */
package com.ibm.collaboration.realtime.internal;

import static org.junit.Assert.*;

import com.ibm.collaboration.realtime.CapabilitiesList;
import com.ibm.collaboration.realtime.Location;
import com.ibm.collaboration.realtime.Recorder;
import com.ibm.collaboration.realtime.SelfCapabilityEvent;
import com.ibm.collaboration.realtime.SelfListener;
import com.ibm.collaboration.realtime.SelfLocationEvent;
import com.ibm.collaboration.realtime.SelfStatusEvent;
import com.ibm.collaboration.realtime.presence.person.Person;

import java.util.List;

import loopback.LoopbackSelf;
import loopback.LoopbackServer;

import org.junit.Before;
import org.junit.Test;

public class SelfImplTest
{
	private LoopbackSelf self;
	private Recorder recorder = new Recorder();

	@Before
	public void logIn()
	{
		LoopbackServer server = new LoopbackServer();
		server.addUser("alice", "Alice");
		self = server.login("alice", "alice-1").getSelf();
		// The listener is attached before any test step, so the recorded calls hold only what each
		// test does.
		self.addSelfListener(recorder.as(SelfListener.class));
	}

	@Test
	public void statusChange()
	{
		// A new login starts with the active status before any change.
		assertEquals(Person.PERSON_STATUS_ACTIVE, self.getStatus());
		self.changeStatus(Person.PERSON_STATUS_BUSY, "writing");
		// Exactly one callback is expected: a status change raises no other self events.
		assertEquals(List.of("myStatusChanged"), recorder.calls);
		assertSame(self, ((SelfStatusEvent)recorder.last()).getSelf());
		assertEquals(Person.PERSON_STATUS_BUSY, self.getStatus());
		assertEquals("writing", self.getStatusDescription());
	}

	@Test
	public void capabilitySetAndRemoved()
	{
		self.setCapability(CapabilitiesList.VOIP, "1");
		SelfCapabilityEvent changed = (SelfCapabilityEvent)recorder.last();
		// The event names the capability key as its property name and the capability value as its
		// property value.
		assertEquals(CapabilitiesList.VOIP, changed.getPropertyName());
		assertEquals("1", changed.getPropertyValue());
		assertEquals("1", self.getCapabilities().getCapabilityByKey(CapabilitiesList.VOIP));

		self.removeCapability(CapabilitiesList.VOIP);
		assertEquals(List.of("myCapabilityChanged", "myCapabilityRemoved"), recorder.calls);
		assertFalse(self.getCapabilities().exists(CapabilitiesList.VOIP));
	}

	@Test
	public void capabilityFailuresChangeNothing()
	{
		// A null value is refused, and removing a key that was never set fails. Neither call
		// touches the capabilities list.
		self.setCapability(CapabilitiesList.VOIP, null);
		self.removeCapability(CapabilitiesList.CAMERA);
		assertEquals(List.of("setCapabilityFailed", "removeCapabilityFailed"), recorder.calls);
		// The set failure is checked by its exception code and the remove failure by its property
		// name.
		assertNotEquals(0, ((SelfCapabilityEvent)recorder.events.get(0)).getExceptionCode());
		assertEquals(CapabilitiesList.CAMERA, ((SelfCapabilityEvent)recorder.last()).getPropertyName());
		assertTrue(self.getCapabilities().getKeys().isEmpty());
	}

	@Test
	public void locationSetAndRemoved()
	{
		self.setLocation(new Location("office"));
		// Locations compare by value, so a new Location with the same name is equal.
		assertEquals(new Location("office"), self.getLocation());
		self.removeLocation();
		assertEquals(List.of("myLocationChanged", "myLocationRemoved"), recorder.calls);
		assertNull(self.getLocation());
		// A successful removal reports exception code 0.
		assertEquals(0, ((SelfLocationEvent)recorder.last()).getExceptionCode());
	}

	@Test
	public void locationFailures()
	{
		self.setLocation(null);
		self.removeLocation();
		// The null location was refused, so no location is set and the removal fails too.
		assertEquals(List.of("setLocationFailed", "myLocationRemoveFailed"), recorder.calls);
		assertNotEquals(0, ((SelfLocationEvent)recorder.last()).getExceptionCode());
	}
}
