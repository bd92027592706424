/*
 * Ties a group, as the source, to an array of persons. The same array is kept and returned, with
 * no copy made.
 */
package com.ibm.collaboration.realtime.presence.person;

import java.util.EventObject;

/**
 * The snapshot of a group: its online members.
 */
public class PersonGroupEvent extends EventObject
{
	private Person[] _persons;

	public PersonGroupEvent(PersonGroup source, Person[] persons)
	{
		super(source);
		_persons = persons;
	}

	public Person[] getPersons()
	{
		return _persons;
	}
}
