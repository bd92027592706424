/*
 * Extends PersonEvent directly rather than ContactEvent, so it carries the whole PersonContact
 * instead of only its id.
 */
package com.ibm.collaboration.realtime.presence.person;

/**
 * Tells that a contact of a person went away.
 */
public class ContactRemovedEvent extends PersonEvent
{
	private PersonContact _contact;

	public ContactRemovedEvent(Object source, PersonGroup group, Person person, PersonContact contact)
	{
		super(source, group, person);
		_contact = contact;
	}

	public PersonContact getContact()
	{
		return _contact;
	}
}
