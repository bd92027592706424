/*
 * Carries a contact's status, its description and its network icon URL, the same three values a
 * PersonContact holds. All three are stored as given with no null check.
 */
package com.ibm.collaboration.realtime.presence.person;

/**
 * Tells the new status of a contact.
 */
public class ContactStatusEvent extends ContactEvent
{
	private String _status;
	private String _statusDescription;
	private String _networkIconUrl;

	public ContactStatusEvent(Object source, PersonGroup group, Person person, String contactId,
			String status, String statusDescription, String networkIconUrl)
	{
		super(source, group, person, contactId);
		_status = status;
		_statusDescription = statusDescription;
		_networkIconUrl = networkIconUrl;
	}

	public String getStatus()
	{
		return _status;
	}

	public String getStatusDescription()
	{
		return _statusDescription;
	}

	public String getNetworkIconUrl()
	{
		return _networkIconUrl;
	}
}
