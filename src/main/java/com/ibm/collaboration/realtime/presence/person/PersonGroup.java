package com.ibm.collaboration.realtime.presence.person;

import com.ibm.collaboration.realtime.Location;
import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.internal.presence.DocumentFactory;
import com.ibm.collaboration.realtime.internal.presence.group.PersonGroupDocument;
import com.ibm.collaboration.realtime.internal.presence.group.PersonGroupDocumentListener;
import com.ibm.collaboration.realtime.presence.DocumentSubscribeListener;
import com.ibm.collaboration.realtime.presence.Presentity;
import com.ibm.collaboration.realtime.presence.PresentityDocument;
import com.ibm.collaboration.realtime.presence.Subscribable;

import java.util.Vector;
import java.util.logging.Logger;

/**
 * A collection of Person objects. In RTC Services, a PersonGroup is a set of Person presentities
 * that can be subscribed to as a single entity for the purpose of receiving notifications
 * for all the children Person objects that make up the presentity.
 */
public class PersonGroup extends Presentity implements Subscribable {
	
	/**
	 * Used only for the entry trace in produceFakeEvent.
	 */
	private static final Logger _logger = Logger.getLogger(PersonGroup.class.getName());
	

	/**
	 * Construct a PersonGroup with the specified PresentityKey.
	 * 
	 * @param PresentityKey
	 *            A PresentityKey uniquely identifying this PersonGroup.
	 * @param RtcSession
	 *            The RTC Services session which owns this PersonGroup.
	 */
	public PersonGroup(PresentityKey key, RtcSession session) 
	{
		super(key, session);
	}
	
	/**
	 * Protected clone constructor.
	 * 
	 * @param orig Original PersonGroup to be cloned
	 */
	protected PersonGroup( PersonGroup orig) {
		super(orig);
	}
	
	
	/**
	 * Add a new listener to be notified when Presence events
	 * occur for this PersonGroup.
	 *
	 * @param PersonGroupListener
	 */
	public void addPersonGroupListener(PersonGroupListener l)
	{
		// The shared listener list is cast to Vector<PersonGroupListener> during dispatch, so it
		// may hold only PersonGroupListener instances.
		addPresentityListener(l);
	}
	
	/**
	 * Remove a listener from this PersonGroup. The listener will no
	 * longer receive notifications for Presence events on this PersonGroup.
	 *
	 * @param PersonGroupListener
	 */
	public void removePersonGroupListener(PersonGroupListener l)
	{
		removePresentityListener(l);
	}
	
	
	/**
	 * This method returns a list of all participants in this
	 * PersonGroup who are currently online.
	 *
	 * @return An array of Person objects representing participants
	 * who are currently online, or an empty array if not subscribed.
	 */
	public Person[] getOnlineMembers()
	{	
		// When not subscribed, this returns an empty array and never touches _document. When
		// subscribed, _document must be a PersonGroupDocument.
		if ( isSubscribed() == false )
			return new Person[0];
		else
			return ((PersonGroupDocument)_document).getOnlineMembers();
	}

	
	/**
	 * Internal method that is called when a snapshot of the group members is received.
	 * @param Array of persons in snapshot.
	 */
	protected void groupSnapshotReceived(Person[] persons)
	{
		// A single event object is shared by every listener in this pass.
		PersonGroupEvent e = new PersonGroupEvent(this, persons);
		// Iterating a clone avoids ConcurrentModificationException from the Vector's fail-fast
		// iterator when a listener adds or removes listeners during the callback.
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.groupSnapshotReceived(e);
		}
	}
	
	/**
	 * Internal notification that <person> has come online.
	 * @param The Person whose PersonDocument raised the event.
	 */
	protected void turnedOnline(Person person)
	{
		// Here the group fills both the source and the group slots, and the person whose document
		// changed is the subject.
		PersonEvent event = new PersonEvent(this, this, person);
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.turnedOnline(event);
		}
	}
	
	/**
	 * Internal notification that <person> has gone offline.
	 * @param The Person whose PersonDocument raised the event.
	 */
	protected void turnedOffline(Person person)
	{
		PersonEvent event = new PersonEvent(this, this, person);
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.turnedOffline(event);
		}
	}
	
	
	/**
	 * Internal notification that a contact was added to this Person.
	 * @param The Person whose PersonDocument raised the event.
	 * @param The identifier of the contact which has been added.
	 */
	protected void contactAdded(Person person, String contactId)
	{
		ContactEvent event = new ContactEvent(this, this, person, contactId);
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.contactAdded(event);
		}
	}

	
	/**
	 * Internal notification that a contact was deleted from this PersonDocument.
	 * @param The Person whose PersonDocument raised the event.
	 * @param PersonContact which has been removed.
	 */
	protected void contactRemoved(Person person, PersonContact contact)
	{
		ContactRemovedEvent event = new ContactRemovedEvent(this, this, person, contact);
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.contactRemoved(event);
		}
	}

	/**
	 * Internal notification that an update to the status attribute was received for a particular contact.
	 * @param The Person whose PersonDocument raised the event.
	 * @param The contact URI
	 * @param The status of the contact
	 * @param The status description of the contact
	 */
	protected void statusChanged(Person person, String contactId, String status, String statusDescription)
	{
		// Group status events always carry a null network icon URL, unlike Person.statusChanged.
		ContactStatusEvent event = new ContactStatusEvent(this, this, person, contactId, status, statusDescription, null);
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.statusChanged(event);
		}
	}
	
	/**
	 * Internal notification that location of a contact has been updated.
	 * @param The Person whose PersonDocument raised the event.
	 * @param the contact URI
	 * @param The Location which has been updated.
	 */
	protected void locationChanged(Person person, String contactId, Location location)
	{
		ContactLocationEvent event = new ContactLocationEvent(this, this, person, contactId, location);
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.locationChanged(event);
		}
	}
	
	/**
	 * Internal notification that location of a contact has been removed.
	 * @param The Person whose PersonDocument raised the event.
	 * @param the contact URI
	 * @param The Location which has been removed.
	 */
	protected void locationRemoved(Person person, String contactId, Location location)
	{
		ContactLocationEvent event = new ContactLocationEvent(this, this, person, contactId, location);
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.locationRemoved(event);
		}
	}
	

	/**
	 * Internal notification that <contact> was changed.
	 * 
	 * @param The Person whose PersonDocument raised the event.
	 * @param the contactURI
	 */
	protected void contactChanged(Person person, String contactId)
	{
		ContactChangedEvent event = new ContactChangedEvent(this, this, person, contactId);
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.contactChanged(event);
		}
	}
	
	/**
	 * Internal notification that an update to a particular capability value was received.
	 * 
	 * @param The Person whose PersonDocument raised the event.
	 * @param the contactURI
	 * @param The ID of the capability that was received.
	 * @param The capability that was received
	 */
	protected void capabilityChanged(Person person, String contactId, String capabilityId, String capability)
	{
		ContactCapabilityEvent event = new ContactCapabilityEvent(this,this, person, contactId, capabilityId, capability);
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.capabilityChanged(event);
		}
	}
	
	/**
	 * Internal notification that a capability has been removed from a Person presentity.
	 * 
	 * @param The Person whose PersonDocument raised the event.
	 * @param the contactURI
	 * @param The identifier of the capability that was removed.
	 */
	protected void capabilityRemoved(Person person, String contactId, String capabilityId)
	{
		// Removal reuses ContactCapabilityEvent with an empty capability value; the callback
		// invoked marks it as a removal.
		ContactCapabilityEvent event = new ContactCapabilityEvent(this,this, person, contactId, capabilityId, "");
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.capabilityRemoved(event);
		}
	}
	
	/**
	 * Internal notification that an attribute has been added to a Person presentity.
	 * 
	 * @param The Person whose PersonDocument raised the event.
	 * @param The type of the attribute that was received
	 * @param The attribute that was received
	 */
	protected void attributeChanged(Person person, int attributeId, String attribute)
	{
		PersonAttributeEvent event = new PersonAttributeEvent(this, this, person, attributeId, attribute);
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.attributeChanged(event);
		}
	}
	
	/**
	 * Internal notification that an attribute has been removed from a Person presentity.
	 * 
	 * @param The Person whose PersonDocument raised the event.
	 * @param The type of the attribute that was removed
	 */
	protected void attributeRemoved(Person person, int attributeId)
	{
		PersonAttributeEvent event = new PersonAttributeEvent(this, this, person, attributeId, "");
		for ( PersonGroupListener listener : (Vector<PersonGroupListener>)_presentityListeners.clone() )
		{
			listener.attributeRemoved(event);
		}
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.collaboration.realtime.presence.Presentity#produceFakeEvent()
	 */
	protected void produceFakeEvent()
	{
		// This synthesizes a snapshot from the current online members. It yields nothing when
		// unsubscribed, because getOnlineMembers then returns an empty array, and nothing when no
		// member is online.
		_logger.entering(PersonGroup.class.getName(), "produceFakeEvent");
		Person[] onlineMembers = getOnlineMembers();
		if ( onlineMembers.length > 0 )
			groupSnapshotReceived(onlineMembers);		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.collaboration.realtime.presence.Presentity#createDocument()
	 */
	protected PresentityDocument createDocument()
	{
		// The type name given here must make DocumentFactory return a PersonGroupDocument, because
		// getOnlineMembers casts to that type.
		return DocumentFactory.createDocument("Person Group Document", _key, _session);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.collaboration.realtime.presence.Presentity#getDocumentListener()
	 */
	protected DocumentSubscribeListener getDocumentListener()
	{
		return _personGroupDocumentListener;
	}

	/**
	 * This listener forwards every group document callback to the matching PersonGroup method. It
	 * is assigned only after the Presentity constructor returns, so getDocumentListener yields
	 * null before then.
	 */
	private PersonGroupDocumentListener _personGroupDocumentListener = new PersonGroupDocumentListener()
	{
		public void subscribed()
		{
			PersonGroup.this.subscribed();
		}

		public void subscribeFailed()
		{
			PersonGroup.this.subscribeFailed();
		}
						
		public void turnedOffline(Person person)
		{
			PersonGroup.this.turnedOffline(person);
		}
		
		public void turnedOnline(Person person)
		{
			PersonGroup.this.turnedOnline(person);
		}
		
		public void groupSnapshotReceived(Person[] persons)
		{
			PersonGroup.this.groupSnapshotReceived(persons);
		}
		
		public void contactAdded(Person person, String contactId)
		{
			PersonGroup.this.contactAdded(person, contactId);
		}
		
		public void contactRemoved(Person person, PersonContact contact)
		{
			PersonGroup.this.contactRemoved(person, contact);
		}
		
		public void statusChanged(Person person, String contactId, String status, String statusDescription)
		{
			PersonGroup.this.statusChanged(person, contactId, status, statusDescription);
		}
		
		public void locationChanged(Person person, String contactId, Location location)
		{
			PersonGroup.this.locationChanged(person, contactId, location);			
		}
		
		public void locationRemoved(Person person, String contactId, Location location)
		{
			PersonGroup.this.locationRemoved(person, contactId, location);
		}
		
		public void capabilityChanged(Person person, String contactId, String capabilityId, String capability)
		{
			PersonGroup.this.capabilityChanged(person, contactId, capabilityId, capability);
		}
		
		public void capabilityRemoved(Person person, String contactId, String capabilityId)
		{
			PersonGroup.this.capabilityRemoved(person,contactId,capabilityId);
		}
		
		public void contactChanged(Person person, String contactId)
		{
			PersonGroup.this.contactChanged(person, contactId);
		}
		
		public void attributeChanged(Person person, int attributeId, String attribute)
		{
			PersonGroup.this.attributeChanged(person, attributeId, attribute);
		}
		
		public void attributeRemoved(Person person, int attributeId)
		{
			PersonGroup.this.attributeRemoved(person, attributeId);
		}
	};
	
	

}
