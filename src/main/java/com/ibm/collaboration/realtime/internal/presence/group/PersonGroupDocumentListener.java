/*
 * Listener for changes in a group's presence, reported member by member: each callback names the
 * Person affected, and contact-level callbacks also give the contact ID. Besides the per-change
 * callbacks it has one snapshot callback with all members at once. contactRemoved passes the
 * removed PersonContact, while status, location and capability callbacks pass the new values
 * directly as strings or a Location.
 */
package com.ibm.collaboration.realtime.internal.presence.group;

import com.ibm.collaboration.realtime.Location;
import com.ibm.collaboration.realtime.presence.DocumentSubscribeListener;
import com.ibm.collaboration.realtime.presence.person.Person;
import com.ibm.collaboration.realtime.presence.person.PersonContact;

/**
 * Receives what changed in a person group document, member by member.
 */
public interface PersonGroupDocumentListener extends DocumentSubscribeListener
{
	public void turnedOffline(Person person);

	public void turnedOnline(Person person);

	public void groupSnapshotReceived(Person[] persons);

	public void contactAdded(Person person, String contactId);

	public void contactRemoved(Person person, PersonContact contact);

	public void statusChanged(Person person, String contactId, String status, String statusDescription);

	public void locationChanged(Person person, String contactId, Location location);

	public void locationRemoved(Person person, String contactId, Location location);

	public void capabilityChanged(Person person, String contactId, String capabilityId, String capability);

	public void capabilityRemoved(Person person, String contactId, String capabilityId);

	public void contactChanged(Person person, String contactId);

	public void attributeChanged(Person person, int attributeId, String attribute);

	public void attributeRemoved(Person person, int attributeId);
}
