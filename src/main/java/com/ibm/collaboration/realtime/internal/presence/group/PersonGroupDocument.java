package com.ibm.collaboration.realtime.internal.presence.group;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.internal.presence.person.PersonDocument;
import com.ibm.collaboration.realtime.internal.presence.person.PersonDocumentListener;
import com.ibm.collaboration.realtime.presence.PresenceServiceGroupListener;
import com.ibm.collaboration.realtime.presence.PresenceServicePresentityEvent;
import com.ibm.collaboration.realtime.presence.PresentityDocument;
import com.ibm.collaboration.realtime.presence.person.Person;
import com.ibm.collaboration.realtime.presence.person.PersonContact;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a group of persons.
 * This document enables you to retrieve an up to date situational
 * awareness about a group.
 */
public abstract class PersonGroupDocument extends PresentityDocument implements PresenceServiceGroupListener, PersonDocumentListener
{
	// online members
	protected Hashtable/*<PresentityKey, PersonDocument>*/ _activePersons = new Hashtable();
	private static final Logger _logger = Logger.getLogger(PersonGroupDocument.class.getName());

	/**
	 * Defines a person's document status update. Never expected to be called on a group.
	 * @param event This object specifies the presentity key and the presence status
	 */
	public void contentChanged(PresenceServicePresentityEvent event)
	{
		// Groups get member updates only through the PersonDocumentListener methods. This
		// per-presentity callback always throws, whether or not assertions are enabled.
		throw new AssertionError("Unreachable code");
	}

	/**
	 * Defines group snapshot received
	 * @param events The presentities key and snapshot document
	 */
	abstract public void groupSnapshotReceived(PresenceServicePresentityEvent[] events);

	/**
	 * Notify group members online status
	 * @param events The presentities key and snapshot document
	 */
	abstract public void groupMembersStatusChanged(PresenceServicePresentityEvent[] events);

	/**
	 * {@inheritDoc}
	 */
	public void serviceDown()
	{
		// remove listener from each person
		for (Enumeration e = _activePersons.elements(); e.hasMoreElements();)
			((PersonDocument)e.nextElement()).removeDocumentListener(this);
		// Every member document drops this listener before the table is cleared, so no member can
		// call back into the group after the service goes down.
		_activePersons.clear();
	}

	/**
	 * Define person online
	 * @param personKey The key that uniquely identifies a person
	 */
	public void turnedOnline(PresentityKey personKey)
	{
		// Here and in the methods below, the argument array for the entering log is built only
		// when FINER is enabled.
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey };
			_logger.entering(PersonGroupDocument.class.getName(), "turnedOnline", params);
		}

		// Looks up without adding. If the key has no entry, the Person is built with a null
		// document.
		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		// Listeners are notified from a clone of _docListeners, so a listener that adds or removes
		// listeners during its callback does not disturb this loop.
		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.turnedOnline(person);
		}
	}

	/**
	 * Define person offline
	 * @param personKey The key that uniquely identifies a person
	 */
	public void turnedOffline(PresentityKey personKey)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey };
			_logger.entering(PersonGroupDocument.class.getName(), "turnedOffline", params);
		}

		// Removed before notifying, so getOnlineMembers called from a listener no longer lists
		// this person. The Person passed on still carries the removed document.
		PersonDocument doc = (PersonDocument)_activePersons.remove(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.turnedOffline(person);
		}

		// The group stops listening to the member's document only after the member has left
		// _activePersons and the offline event has gone out.
		doc.removeDocumentListener(this);
	}

	/**
	 * Define person contact added
	 * @param personKey The key that uniquely identifies a person
	 * @param contact The newly added contact
	 */
	public void contactAdded(PresentityKey personKey, PersonContact contact)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey, contact.getContactId() };
			_logger.entering(PersonGroupDocument.class.getName(), "contactAdded", params);
		}

		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.contactAdded(person, contact.getContactId());
		}
	}

	/**
	 * Person contact removed
	 * @param personKey The key that uniquely identifies a person
	 * @param contact The removed contact
	 */
	public void contactRemoved(PresentityKey personKey, PersonContact contact)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey, contact.getContactId() };
			_logger.entering(PersonGroupDocument.class.getName(), "contactRemoved", params);
		}

		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			// Unlike the other contact events, this passes the whole PersonContact rather than
			// just its id.
			itListener.contactRemoved(person, contact);
		}
	}

	/**
	 * Person contact status updated
	 * @param personKey The key that uniquely identifies a person
	 * @param contact The contact that its status was updated
	 */
	public void statusChanged(PresentityKey personKey, PersonContact contact)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey, contact.getContactId() };
			_logger.entering(PersonGroupDocument.class.getName(), "statusChanged", params);
		}

		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.statusChanged(person, contact.getContactId(), contact.getStatus(), contact.getStatusDescription());
		}
	}

	/**
	 * Person contact location updated
	 * @param personKey The key that uniquely identifies a person
	 * @param contact The contact that its status was updated
	 */
	public void locationChanged(PresentityKey personKey, PersonContact contact)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey, contact.getContactId() };
			_logger.entering(PersonGroupDocument.class.getName(), "locationChanged", params);
		}

		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.locationChanged(person, contact.getContactId(), contact.getLocation());
		}
	}

	/**
	 * Person contact location removed
	 * @param personKey The key that uniquely identifies a person
	 * @param contact The contact that its location was removed
	 */
	public void locationRemoved(PresentityKey personKey, PersonContact contact)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey, contact.getContactId() };
			_logger.entering(PersonGroupDocument.class.getName(), "locationRemoved", params);
		}

		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.locationRemoved(person, contact.getContactId(), contact.getLocation());
		}
	}

	/**
	 * Person contact updated
	 * @param personKey The key that uniquely identifies a person
	 * @param contact The contact that its status was updated
	 */
	public void contactChanged(PresentityKey personKey, PersonContact contact)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey, contact.getContactId() };
			_logger.entering(PersonGroupDocument.class.getName(), "contactChanged", params);
		}

		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.contactChanged(person, contact.getContactId());
		}
	}

	public void capabilityChanged(PresentityKey personKey, PersonContact contact, String capabilityId, String capability)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey, contact.getContactId() };
			_logger.entering(PersonGroupDocument.class.getName(), "capabilityChanged", params);
		}

		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			// capabilityId and capability are forwarded unchanged; only the person key and contact id
			// are logged.
			itListener.capabilityChanged(person, contact.getContactId(), capabilityId, capability);
		}
	}

	public void capabilityRemoved(PresentityKey personKey, PersonContact contact, String capabilityId)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey, contact.getContactId() };
			_logger.entering(PersonGroupDocument.class.getName(), "capabilityRemoved", params);
		}

		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.capabilityRemoved(person, contact.getContactId(), capabilityId);
		}
	}

	/**
	 * Person attribute changed.
	 * @param personKey The key that uniquely identifies a person
	 * @param attributeId The pre-defined attribute whose value changed
	 * @param value The new value
	 */
	public void attributeChanged(PresentityKey personKey, int attributeId, String value)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			// The int attribute is boxed only for the log argument array.
			Object[] params = { personKey, new Integer(attributeId), value };
			_logger.entering(PersonGroupDocument.class.getName(), "attributeChanged", params);
		}

		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.attributeChanged(person, attributeId, value);
		}
	}

	/**
	 * Person attribute removed.
	 * @param personKey The key that uniquely identifies a person
	 * @param attributeId The pre-defined attribute that was removed
	 */
	public void attributeRemoved(PresentityKey personKey, int attributeId)
	{
		if (_logger.isLoggable(Level.FINER))
		{
			Object[] params = { personKey, new Integer(attributeId) };
			_logger.entering(PersonGroupDocument.class.getName(), "attributeRemoved", params);
		}

		PersonDocument doc = (PersonDocument)_activePersons.get(personKey);
		Person person = new Person(personKey, _session, doc);

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.attributeRemoved(person, attributeId);
		}
	}

	/**
	 * Returns a point-in-time copy: the array is sized from the table, then filled from its
	 * values. For example, 3 online members give 3 Person objects, each with its own key and
	 * document.
	 */
	synchronized public Person[] getOnlineMembers()
	{
		_logger.entering(PersonGroupDocument.class.getName(), "getOnlineMembers");

		// The table's own lock, which its mutators take, holds it still while it is copied.
		synchronized (_activePersons)
		{
		Person[] ret = new Person[_activePersons.size()];

		Iterator it = _activePersons.values().iterator();
		for (int i = 0; i < ret.length; i++)
		{
			PersonDocument itPerson = (PersonDocument)it.next();
			ret[i] = new Person(itPerson.getKey(), _session, itPerson);
		}

		return ret;
		}
	}

	protected void sendSnapshotEvent(Person[] persons)
	{
		_logger.entering(PersonGroupDocument.class.getName(), "sendSnapshotEvent");

		// Same clone-before-notify rule as the member events, iterated by index.
		Vector listeners = (Vector) _docListeners.clone();

		for (int i = 0; i < listeners.size(); i++)
		{
			PersonGroupDocumentListener l = (PersonGroupDocumentListener)listeners.get(i);
			l.groupSnapshotReceived(persons);
		}
	}

	protected void sendOnlineEvent(Person addedPerson)
	{
		_logger.entering(PersonGroupDocument.class.getName(), "sendOnlineEvent");

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.turnedOnline(addedPerson);
		}
	}

	protected void sendOfflineEvent(Person removedPerson)
	{
		_logger.entering(PersonGroupDocument.class.getName(), "sendOfflineEvent");

		Vector/*<PersonGroupDocumentListener>*/ listeners = (Vector)_docListeners.clone();

		Iterator it = listeners.iterator();
		while (it.hasNext())
		{
			PersonGroupDocumentListener itListener = (PersonGroupDocumentListener)it.next();
			itListener.turnedOffline(removedPerson);
		}
	}

	/* Abstract method in superclass */
	protected void subscribeOnService()
	{
		// The subscription is made on the service under this group's key.
		_service.subscribeOnGroup(_key);
	}

	/* Abstract method in superclass */
	protected void unsubscribeFromService()
	{
		_service.unsubscribeGroup(_key);
	}

	/* Abstract method in superclass */
	protected void addListenerToService()
	{
		// putGroupListener replaces any listener already held for the same key. If two documents
		// register for one group key, only the last one receives group events.
		_service.putGroupListener(_key, this);
	}

	/* Abstract method in superclass */
	protected void removeListenerToService()
	{
		// Removal is by key alone, so it also removes a listener that a different document
		// registered for the same group key.
		_service.removeGroupListener(_key);
	}

	/* Abstract method in superclass */
	public void subscribed()
	{
		// Only logs at FINER. Document listeners are not told anything.
		_logger.entering(PersonGroupDocument.class.getName(), "subscribed", "Should not get here");
	}

	/* Abstract method in superclass */
	public void subscribeFailed()
	{
		_logger.entering(PersonGroupDocument.class.getName(), "subscribeFailed", "Should not get here");
	}
}
