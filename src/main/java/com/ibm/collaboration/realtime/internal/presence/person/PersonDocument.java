/*
 * Holds one person's presence as a display name, contacts keyed by contact ID and attributes keyed
 * by integer ID. Each update arrives as a complete snapshot document; contentChanged swaps the
 * snapshot's tables in, then diffs old against new once per listener, always in the same order:
 * online, contacts added or changed, contacts removed, attributes changed, attributes removed,
 * offline. The service hooks at the end register this document under its key on the session's
 * presence service and subscribe or unsubscribe that key.
 */
package com.ibm.collaboration.realtime.internal.presence.person;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.presence.PresenceServicePresentityEvent;
import com.ibm.collaboration.realtime.presence.PresentityDocument;
import com.ibm.collaboration.realtime.presence.person.Person;
import com.ibm.collaboration.realtime.presence.person.PersonContact;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

/**
 * The presence content of a person: display name, contacts by contact ID, and attributes.
 * Each new snapshot from the presence service is compared with the content held, and the
 * document listeners, each a PersonDocumentListener, are told what changed.
 */
public class PersonDocument extends PresentityDocument
{
	/**
	 * Starts empty rather than null, and each snapshot replaces it outright.
	 */
	protected String _displayName = "";
	/**
	 * Keyed by contact ID, so adding a contact whose ID is already present replaces the earlier
	 * one.
	 */
	protected Hashtable/*<String, PersonContact>*/ _contacts = new Hashtable();
	protected Hashtable/*<Integer, String>*/ _attributes = new Hashtable();

	/**
	 * Constructs an empty document, as a snapshot for the presence service to fill.
	 */
	public PersonDocument()
	{
		super();
	}

	public PersonDocument(PresentityKey key, RtcSession session)
	{
		super(key, session);
	}

	public PersonContact[] getAllContacts()
	{
		PersonContact[] contacts = new PersonContact[_contacts.size()];
		// toArray fills the presized array; the order follows the Hashtable's iteration, not the
		// order contacts were added.
		_contacts.values().toArray(contacts);
		return contacts;
	}

	public PersonContact getContact(String contactId)
	{
		return (PersonContact)_contacts.get(contactId);
	}

	public String getDisplayName()
	{
		return _displayName;
	}

	public void setDisplayName(String displayName)
	{
		_displayName = displayName;
	}

	public void addContact(PersonContact contact)
	{
		_contacts.put(contact.getContactId(), contact);
	}

	public void setAttribute(int attributeId, String value)
	{
		_attributes.put(Integer.valueOf(attributeId), value);
	}

	/**
	 * The presence server has gone down: the content is erased.
	 */
	public void serviceDown()
	{
		// The display name is kept, and no listener is told here; with no contacts the document
		// reads as offline on its next check.
		_contacts.clear();
		_attributes.clear();
	}

	/**
	 * Takes the snapshot's content as its own, then tells each listener what changed.
	 */
	public void contentChanged(PresenceServicePresentityEvent event)
	{
		PersonDocument snapshot = (PersonDocument)event.getDocument();
		boolean wasOnline = isOnline();
		// The old tables are kept by reference, not copied, because the fields are about to point
		// at new clones; the diff compares these old tables with the new ones.
		Hashtable oldContacts = _contacts;
		Hashtable oldAttributes = _attributes;
		_displayName = snapshot._displayName;
		// Cloning keeps later edits of the snapshot's tables out of this document; the clone is
		// shallow, so the PersonContact objects are shared with the snapshot.
		_contacts = (Hashtable)snapshot._contacts.clone();
		_attributes = (Hashtable)snapshot._attributes.clone();
		boolean online = isOnline();

		// Iterating over a copy of the listener list lets a listener add or remove listeners from
		// its callback without disturbing this loop.
		Enumeration e = ((Vector)_docListeners.clone()).elements();
		while (e.hasMoreElements())
			tell((PersonDocumentListener)e.nextElement(), wasOnline, online, oldContacts, oldAttributes);
	}

	/**
	 * Online: some contact whose status is not offline.
	 */
	private boolean isOnline()
	{
		// An empty table counts as offline; one contact with any other status, including null,
		// makes the person online, e.g. contacts offline and busy give true.
		for (Enumeration e = _contacts.elements(); e.hasMoreElements();)
		{
			if (!Person.PERSON_STATUS_OFFLINE.equals(((PersonContact)e.nextElement()).getStatus()))
				return true;
		}
		return false;
	}

	private void tell(PersonDocumentListener l, boolean wasOnline, boolean online, Hashtable oldContacts,
			Hashtable oldAttributes)
	{
		// Going online is told before any contact event and going offline after contacts are
		// removed, so a listener sees the person online while it hears about contacts arriving or
		// leaving.
		if (!wasOnline && online)
			l.turnedOnline(_key);

		for (Enumeration e = _contacts.elements(); e.hasMoreElements();)
		{
			PersonContact contact = (PersonContact)e.nextElement();
			// Contacts are matched by ID; a contact with a new ID is reported only as added, with
			// no status, location or capability events for it.
			PersonContact old = (PersonContact)oldContacts.get(contact.getContactId());
			if (old == null)
				l.contactAdded(_key, contact);
			else if (tellContactChanges(l, old, contact))
				l.contactChanged(_key, contact);
		}
		// A contact ID present before but absent now is reported as removed, with the old contact
		// object.
		for (Enumeration e = oldContacts.elements(); e.hasMoreElements();)
		{
			PersonContact old = (PersonContact)e.nextElement();
			if (!_contacts.containsKey(old.getContactId()))
				l.contactRemoved(_key, old);
		}

		for (Enumeration e = _attributes.keys(); e.hasMoreElements();)
		{
			Integer id = (Integer)e.nextElement();
			String value = (String)_attributes.get(id);
			// A value from a Hashtable is never null; an ID that is new or whose value differs
			// counts as changed, e.g. old {1: "a"} and new {1: "b", 2: "c"} report IDs 1 and 2.
			if (!value.equals(oldAttributes.get(id)))
				l.attributeChanged(_key, id.intValue(), value);
		}
		for (Enumeration e = oldAttributes.keys(); e.hasMoreElements();)
		{
			Integer id = (Integer)e.nextElement();
			if (!_attributes.containsKey(id))
				l.attributeRemoved(_key, id.intValue());
		}

		if (wasOnline && !online)
			l.turnedOffline(_key);
	}

	/**
	 * Tells the status, location and capability changes of one contact.
	 * @return true if anything of the contact differed
	 */
	private boolean tellContactChanges(PersonDocumentListener l, PersonContact old, PersonContact contact)
	{
		boolean changed = false;
		// Objects.equals lets a null status or description compare without throwing; a change in
		// either gives one statusChanged.
		if (!Objects.equals(old.getStatus(), contact.getStatus())
				|| !Objects.equals(old.getStatusDescription(), contact.getStatusDescription()))
		{
			l.statusChanged(_key, contact);
			changed = true;
		}
		if (!Objects.equals(old.getLocation(), contact.getLocation()))
		{
			// A location that became null is reported as removed, with the old contact so the
			// listener still sees the location that went away; any other difference, including
			// null to a location, is a change.
			if (contact.getLocation() == null)
				l.locationRemoved(_key, old);
			else
				l.locationChanged(_key, contact);
			changed = true;
		}

		// Both contacts need capability lists; the two maps are then compared key by key.
		Map oldCapabilities = old.getCapabilities().getCapabilities();
		Map capabilities = contact.getCapabilities().getCapabilities();
		for (Iterator i = capabilities.keySet().iterator(); i.hasNext();)
		{
			String id = (String)i.next();
			// An ID missing from the old map compares against null and counts as changed, so a new
			// capability arrives through capabilityChanged; a null value in the new map would
			// throw here.
			if (!capabilities.get(id).equals(oldCapabilities.get(id)))
			{
				l.capabilityChanged(_key, contact, id, (String)capabilities.get(id));
				changed = true;
			}
		}
		for (Iterator i = oldCapabilities.keySet().iterator(); i.hasNext();)
		{
			String id = (String)i.next();
			if (!capabilities.containsKey(id))
			{
				// The removal passes the new contact, which no longer holds the capability.
				l.capabilityRemoved(_key, contact, id);
				changed = true;
			}
		}
		return changed;
	}

	protected void subscribeOnService()
	{
		_service.subscribeOnPresentity(_key);
	}

	protected void unsubscribeFromService()
	{
		_service.unsubscribePresentity(_key);
	}

	/**
	 * Registers this document itself as the key's presentity listener, which is how the service
	 * reaches contentChanged; removal below needs only the key.
	 */
	protected void addListenerToService()
	{
		_service.putPresentityListener(_key, this);
	}

	protected void removeListenerToService()
	{
		_service.removePresentityListener(_key);
	}
}
