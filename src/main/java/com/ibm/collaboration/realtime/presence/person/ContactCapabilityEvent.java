/*
 * Adds a capability id and its value to a contact event, both stored as given. PersonListener uses
 * this one type for both capabilityChanged and capabilityRemoved.
 */
package com.ibm.collaboration.realtime.presence.person;

/**
 * Tells a capability of a contact that changed or was removed.
 */
public class ContactCapabilityEvent extends ContactEvent
{
	private String _capabilityId;
	private String _capability;

	public ContactCapabilityEvent(Object source, PersonGroup group, Person person, String contactId,
			String capabilityId, String capability)
	{
		super(source, group, person, contactId);
		_capabilityId = capabilityId;
		_capability = capability;
	}

	public String getCapabilityId()
	{
		return _capabilityId;
	}

	public String getCapability()
	{
		return _capability;
	}
}
