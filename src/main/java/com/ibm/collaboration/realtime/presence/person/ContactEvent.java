/*
 * Extends a person event with the id of one contact. Subclasses add the detail about that contact.
 */
package com.ibm.collaboration.realtime.presence.person;

/**
 * An event of one contact of a person.
 */
public class ContactEvent extends PersonEvent
{
	private String _contactId;

	public ContactEvent(Object source, PersonGroup group, Person person, String contactId)
	{
		super(source, group, person);
		_contactId = contactId;
	}

	public String getContactId()
	{
		return _contactId;
	}
}
