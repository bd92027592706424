/*
 * Adds no fields to ContactEvent, so the type alone marks a general change of that contact.
 */
package com.ibm.collaboration.realtime.presence.person;

/**
 * Tells that something of a contact has changed.
 */
public class ContactChangedEvent extends ContactEvent
{
	public ContactChangedEvent(Object source, PersonGroup group, Person person, String contactId)
	{
		super(source, group, person, contactId);
	}
}
