/*
 * Base of all person events. It holds the source plus the person and, when the person is reported
 * as a member, the group the person was reported through.
 */
package com.ibm.collaboration.realtime.presence.person;

import java.util.EventObject;

/**
 * A presence event of a person, alone or as a member of a group.
 */
public class PersonEvent extends EventObject
{
	private PersonGroup _group;
	private Person _person;

	public PersonEvent(Object source, PersonGroup group, Person person)
	{
		super(source);
		_group = group;
		_person = person;
	}

	/**
	 * @return the group, or null for a lone person
	 */
	public PersonGroup getGroup()
	{
		return _group;
	}

	public Person getPerson()
	{
		return _person;
	}
}
