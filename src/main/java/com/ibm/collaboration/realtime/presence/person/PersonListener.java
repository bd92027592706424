/*
 * Adds one callback per presence change to the subscription outcome callbacks. Every event carries
 * the person and group, and contact events also carry the contact id. Each changed and removed
 * callback pair shares one event type.
 */
package com.ibm.collaboration.realtime.presence.person;

import com.ibm.collaboration.realtime.presence.PresentityListener;

/**
 * Receives the presence events of a person.
 *
 * @see PersonAdapter
 */
public interface PersonListener extends PresentityListener
{
	public void turnedOnline(PersonEvent e);

	public void turnedOffline(PersonEvent e);

	public void contactAdded(ContactEvent e);

	public void contactRemoved(ContactRemovedEvent e);

	public void contactChanged(ContactChangedEvent e);

	public void statusChanged(ContactStatusEvent e);

	public void locationChanged(ContactLocationEvent e);

	public void locationRemoved(ContactLocationEvent e);

	public void capabilityChanged(ContactCapabilityEvent e);

	public void capabilityRemoved(ContactCapabilityEvent e);

	public void attributeChanged(PersonAttributeEvent e);

	public void attributeRemoved(PersonAttributeEvent e);
}
