/*
 * Carries one Location beside the contact id. PersonListener receives this type for both
 * locationChanged and locationRemoved, so only the method called tells the two cases apart.
 */
package com.ibm.collaboration.realtime.presence.person;

import com.ibm.collaboration.realtime.Location;

/**
 * Tells the location of a contact that changed or was removed.
 */
public class ContactLocationEvent extends ContactEvent
{
	private Location _location;

	public ContactLocationEvent(Object source, PersonGroup group, Person person, String contactId,
			Location location)
	{
		super(source, group, person, contactId);
		_location = location;
	}

	public Location getLocation()
	{
		return _location;
	}
}
