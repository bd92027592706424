/*
 * Holds one contact's presence values, all set once in the constructor, with no setters. The
 * contact id ties it to ContactEvents, whose subclasses report changes to these same status,
 * location and capability values.
 */
package com.ibm.collaboration.realtime.presence.person;

import com.ibm.collaboration.realtime.CapabilitiesList;
import com.ibm.collaboration.realtime.Location;

/**
 * One connection of a person to the RTC server, with its status, location and capabilities.
 * Immutable.
 */
public class PersonContact
{
	private String _contactId;
	private String _status;
	private String _statusDescription;
	private Location _location;
	private String _networkIconUrl;
	/**
	 * The list is kept as passed, not copied. CapabilitiesList has put and remove, so a caller
	 * that still holds it can change what getCapabilities returns.
	 */
	private CapabilitiesList _capabilities;

	public PersonContact(String contactId, String status, String statusDescription, Location location,
			String networkIconUrl, CapabilitiesList capabilities)
	{
		_contactId = contactId;
		_status = status;
		_statusDescription = statusDescription;
		_location = location;
		_networkIconUrl = networkIconUrl;
		_capabilities = capabilities;
	}

	public String getContactId()
	{
		return _contactId;
	}

	public String getStatus()
	{
		return _status;
	}

	public String getStatusDescription()
	{
		return _statusDescription;
	}

	public Location getLocation()
	{
		return _location;
	}

	public String getNetworkIconUrl()
	{
		return _networkIconUrl;
	}

	public CapabilitiesList getCapabilities()
	{
		return _capabilities;
	}
}
