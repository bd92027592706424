/*
 * Identifies a participant by presentity key and contact ID, with a display name for showing. The
 * one-argument constructor leaves contact ID and display name null. equals and hashCode both use
 * key and contact ID, so they agree when participants are kept in hash tables.
 */
package com.ibm.collaboration.realtime.meeting;

import com.ibm.collaboration.realtime.PresentityKey;

import java.util.Objects;

/**
 * A participant of a meeting. Two participants are equal when their keys and contact IDs are
 * equal; the display name is not compared.
 */
public class MeetingParticipant
{
	private PresentityKey _key;
	private String _contactId;
	private String _displayName;

	public MeetingParticipant(PresentityKey key)
	{
		this(key, null, null);
	}

	public MeetingParticipant(PresentityKey key, String contactId, String displayName)
	{
		_key = key;
		_contactId = contactId;
		_displayName = displayName;
	}

	public PresentityKey getKey()
	{
		return _key;
	}

	public String getContactId()
	{
		return _contactId;
	}

	public String getDisplayName()
	{
		return _displayName;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof MeetingParticipant))
			return false;
		MeetingParticipant p = (MeetingParticipant)o;
		// Objects.equals lets null parts match: two key-only participants with equal keys are
		// equal, but new MeetingParticipant(k) differs from new MeetingParticipant(k, "c", "n").
		return Objects.equals(_key, p._key) && Objects.equals(_contactId, p._contactId);
	}

	public int hashCode()
	{
		return Objects.hash(_key, _contactId);
	}
}
