/*
 * Checks that Server delivers the loopback server's attributes. A value set before subscribe
 * arrives right after "subscribed". Later values show up in getAttribute. A listener added late is
 * told the current value at once, and after unsubscribe nothing more is heard.
 */
package com.ibm.collaboration.realtime.presence.server;

import static org.junit.Assert.*;

import com.ibm.collaboration.realtime.Recorder;

import java.util.List;

import loopback.LoopbackServer;

import org.junit.Test;

public class ServerTest
{
	@Test
	public void publishesServerAttributes()
	{
		LoopbackServer loopback = new LoopbackServer();
		loopback.addUser("bob", "Bob");
		// The attribute exists before any subscription, so it must be delivered as part of
		// subscribing.
		loopback.setServerAttribute("motd", "hello");
		Server server = new Server(loopback.login("bob", "bob-1"));
		Recorder recorder = new Recorder();
		server.addServerListener(recorder.as(ServerListener.class));
		server.subscribe();
		assertEquals(List.of("subscribed", "attributeChanged"), recorder.calls);
		assertEquals("hello", ((ServerAttribute)recorder.last()).getValue());
		assertEquals("hello", server.getAttribute("motd").getValue());

		loopback.setServerAttribute("motd", "bye");
		assertEquals("bye", server.getAttribute("motd").getValue());

		Recorder late = new Recorder();
		// The late listener receives only the current value, "bye", and not the earlier history.
		server.addServerListener(late.as(ServerListener.class));
		assertEquals(List.of("attributeChanged"), late.calls);
		assertEquals("bye", ((ServerAttribute)late.last()).getValue());

		server.unsubscribe();
		recorder.clear();
		// Changing the attribute after unsubscribe must reach no listener.
		loopback.setServerAttribute("motd", "again");
		assertTrue(recorder.calls.isEmpty());
		assertFalse(server.isSubscribed());
	}
}
