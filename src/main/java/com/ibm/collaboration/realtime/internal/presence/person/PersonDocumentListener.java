/*
 * Listener for changes to one person's document, as produced by the person document's diff. Every
 * callback names the person's key; contact-level callbacks pass a contact, which is the old
 * contact for contactRemoved and locationRemoved and the new one elsewhere. Capability callbacks
 * add the capability ID, and attribute callbacks use integer IDs.
 */
package com.ibm.collaboration.realtime.internal.presence.person;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.presence.DocumentSubscribeListener;
import com.ibm.collaboration.realtime.presence.person.PersonContact;

/**
 * Receives what changed in a person document.
 */
public interface PersonDocumentListener extends DocumentSubscribeListener
{
	public void turnedOnline(PresentityKey key);

	public void turnedOffline(PresentityKey key);

	public void contactAdded(PresentityKey key, PersonContact contact);

	public void contactRemoved(PresentityKey key, PersonContact contact);

	public void statusChanged(PresentityKey key, PersonContact contact);

	public void locationChanged(PresentityKey key, PersonContact contact);

	public void locationRemoved(PresentityKey key, PersonContact contact);

	public void capabilityChanged(PresentityKey key, PersonContact contact, String capabilityId, String capability);

	public void capabilityRemoved(PresentityKey key, PersonContact contact, String capabilityId);

	public void contactChanged(PresentityKey key, PersonContact contact);

	public void attributeChanged(PresentityKey key, int attributeId, String value);

	public void attributeRemoved(PresentityKey key, int attributeId);
}
