package com.ibm.collaboration.realtime.presence.person;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.internal.presence.DocumentFactory;
import com.ibm.collaboration.realtime.internal.presence.person.PersonDocument;
import com.ibm.collaboration.realtime.internal.presence.person.PersonDocumentListener;
import com.ibm.collaboration.realtime.presence.DocumentSubscribeListener;
import com.ibm.collaboration.realtime.presence.Presentity;
import com.ibm.collaboration.realtime.presence.PresentityDocument;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * The class reifies a presentity for a typical person. It provides additional
 * client access to presence information about a person.
 */
public class Person extends Presentity
{
	/**
	 * Only PERSON_STATUS_OFFLINE is compared in this class. Any other value, including the four
	 * "mobile ..." values that contain a space, counts as online in produceFakeEvent.
	 */
	public static final String PERSON_STATUS_OFFLINE = "offline";
	public static final String PERSON_STATUS_ACTIVE = "active";
	public static final String PERSON_STATUS_IN_MEETING = "inMeeting";
	public static final String PERSON_STATUS_IDLE = "idle";
	public static final String PERSON_STATUS_AWAY = "away";
	public static final String PERSON_STATUS_BUSY = "busy";
	public static final String PERSON_STATUS_ACTIVE_MOBILE = "mobile active";
	public static final String PERSON_STATUS_AWAY_MOBILE = "mobile away";
	public static final String PERSON_STATUS_BUSY_MOBILE = "mobile busy";
	public static final String PERSON_STATUS_IN_MEETING_MOBILE = "mobile meeting";
	

	/**
	 * Trace calls are made at FINER through Logger.entering, so they appear only when this logger
	 * is enabled at FINER or finer.
	 */
	private static final Logger _logger = Logger.getLogger(Person.class.getName());
	
	/**
	 * Construct a person with the specified URI. Within RTC Services, a URI is ideally the 
	 * identity of a participant in a conversation.
	 * 
	 * @param aKey
	 *            The URI of this presentity
	 * 
	 */
	public Person(PresentityKey aKey, RtcSession aSession)
	{
		super(aKey, aSession);
	}
	
	/**
	 * Protected clone constructor.
	 * 
	 * @param orig original Person
	 */
	protected Person(Person orig) {
		super(orig);
		
	}
	
	/**
	 * Construct a person with the specified URI around an existing PersonDocument.
	 * The resulting person is marked as unsubscribable.
	 * 
	 * @param aKey
	 *            The URI of this presentity
	 * @param aDocument
	 *            The PersonDocument embedded within this Person.
	 * 
	 */
	public Person(PresentityKey aKey, RtcSession aSession, PersonDocument aDocument)
	{
		// The supplied document is assigned directly rather than built by createDocument. The
		// person is then marked unsubscribable, after the assignment.
		super(aKey, aSession);
		_document = aDocument;
		markAsUnsubscribable();	
	}
	
	private PersonDocument getPersonDocument()
	{
		// _document must be a PersonDocument, or this cast throws ClassCastException.
		// createDocument requests the "Person Document" type for that reason.
		return (PersonDocument)_document;
	}
	
	/**
	 * This method returns information for each contact associated with this
	 * person.
	 * 
	 * @return PersonContact[] array of PersonContact objects representing
	 *         connections to this person
	 */
	public PersonContact[] getAllContacts()
	{
		// With no document, this returns an empty array, never null.
		if ( _document == null )
			return new PersonContact[0];
		else
			return getPersonDocument().getAllContacts();
	}
	
	/**
	 * This method returns information for the contact associated with a specific
	 * contactId.
	 * 
	 * @param contactId String for which the contact information is sought
	 * 
	 * @return PersonContact  representing the connection to the contact
	 */
	public PersonContact getContact(String contactId)
	{
		// With no document, this returns null rather than throwing.
		if ( _document == null )
			return null;
		else
			return getPersonDocument().getContact(contactId);
	}
	
	/**
	 * This method returns the name of this person.
	 * 
	 * @return String representing the name of this person.
	 */
	public String getDisplayName()
	{
		// With no document, this returns an empty string, never null.
		if ( _document == null )
			return "";
		else
			return getPersonDocument().getDisplayName();
	}

	/**
	 * Add a new listener to be notified when Presence events
	 * occur for this Person.
	 * 
	 * @param pl PersonListener
	 */
    public void addPersonListener (PersonListener pl)
    {
        // Listeners share the inherited presentity listener list. Every dispatch method below
        // casts each entry to PersonListener, so that list may hold only PersonListener instances.
        addPresentityListener(pl);
    }

    /**
     * Remove a listener from this Person. The listener will no
     * longer receive notifications for Presence events on this Person.
     *
     * @param pl PersonListener
     */
    public void removePersonListener (PersonListener pl)
    {
        removePresentityListener(pl);
    }
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.collaboration.realtime.presence.Presentity#createDocument()
	 */
	protected PresentityDocument createDocument()
	{
		// The type name given here must make DocumentFactory return a PersonDocument, because
		// getPersonDocument casts to that type.
		return DocumentFactory.createDocument("Person Document", _key, _session);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.collaboration.realtime.presence.Presentity#getDocumentListener()
	 */
	protected DocumentSubscribeListener getDocumentListener()
	{
		return _personDocumentListener;
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.collaboration.realtime.presence.Presentity#produceFakeEvent()
	 */
	protected void produceFakeEvent()
	{
		// This synthesizes turnedOnline when at least one non-null contact is not offline. Nothing
		// fires when there are no contacts or all are offline; no turnedOffline is ever produced
		// here. It expects _document to be set.
		boolean foundOnlineContact = false;
		for ( int i = 0; i < getPersonDocument().getAllContacts().length; i++ )
		{
			PersonContact contact = getPersonDocument().getAllContacts()[i];
			if ( contact != null )
			{
				// A contact whose status is null counts as online, since "offline".equals(null) is
				// false.
				if ( !Person.PERSON_STATUS_OFFLINE.equals(contact.getStatus()) )
				{
					foundOnlineContact = true;
					break;
				}
			}
		}
		if ( foundOnlineContact )
		{
			turnedOnline(_key);
		}
	}
	
	/**
	 * Internal notification that a Person has come online.
	 * 
	 * @param key identity of the Person coming online.
	 **/
	protected void turnedOnline(PresentityKey key)
	{
        // The guard skips building the argument array when FINER tracing is off.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "turnedOnline", new Object[] {key});
        }
        
		// Dispatch runs over a clone, so listeners added or removed inside a callback affect only
		// later events and do not change this pass. Example: a listener that removes itself still
		// lets the rest of this pass reach every other listener.
		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		// PersonGroup passes itself in the second slot; a standalone Person passes null there and
		// is itself both the source and the person.
		PersonEvent event = new PersonEvent(this, null, this);
		while (listeners.hasMoreElements())
		{
			// A listener that does not implement PersonListener throws ClassCastException here and
			// stops delivery to the rest.
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.turnedOnline(event);
		}
	}
	
	/**
	 * Internal notification that a Person has gone offline.
	 * 
	 * @param key identity of the Person going offline.
	 **/
	protected void turnedOffline(PresentityKey key)
	{
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "turnedOffline", new Object[] {key});
        }
        
		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		PersonEvent event = new PersonEvent(this, null, this);
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.turnedOffline(event);
		}
	}
	
	/**
	 * Internal notification that a contact was added to this Person.
	 * 
	 * @param The identifier for the Person whose PersonDocument raised the event.
	 * @param Information for the contact added.
	 **/
	protected void contactAdded(PresentityKey key, PersonContact contact)
	{
        if (_logger.isLoggable(Level.FINER)) {
            // contact must be non-null. Its id is read both for the trace and for the event, so a
            // null contact throws NullPointerException.
            _logger.entering(Person.class.getName(), "contactAdded", new Object[] {key, contact.getContactId()});
        }

		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		ContactEvent event = new ContactEvent(this, null, this, contact.getContactId());
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.contactAdded(event);
		}
	}
	
	/**
	 * Internal notification that a contact was deleted from this Person.
	 * 
	 * @param The identifier for the Person whose PersonDocument raised the event.
	 * @param Information for the contact deleted.
	 **/
	protected void contactRemoved(PresentityKey key, PersonContact contact)
	{
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "contactRemoved", new Object[] {key, contact.getContactId()});
        }

		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		ContactRemovedEvent event = new ContactRemovedEvent(this, null, this, contact);
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.contactRemoved(event);
		}
	}
	
	/**
	 * Internal notification that an update to the status attribute was received for a particular contact.
	 * @param The identifier for the Person whose PersonDocument raised the event.
	 * @param Information for the contact whose status has been updated.
	 **/
	protected void statusChanged(PresentityKey key, PersonContact contact)
	{
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "statusChanged", new Object[] {key, contact.getStatus(), contact.getStatusDescription()});
		
        }

		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		// Unlike PersonGroup.statusChanged, the event here carries the contact's network icon URL.
		ContactStatusEvent event = new ContactStatusEvent(this, null, this, contact.getContactId(), contact
				.getStatus(), contact.getStatusDescription(), contact.getNetworkIconUrl());
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.statusChanged(event);
		}
	}
	
	/**
	 * Internal notification that an update to a particular capability value was received.
	 * 
	 * @param The identifier for the Person whose PersonDocument raised the event.
	 * @param Information for the contact whose capability has been updated.
	 **/
	protected void capabilityChanged(PresentityKey key, PersonContact contact,
			String capabilityId, String capability)
	{
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "capabilityChanged", new Object[] {key, contact.getContactId(), capabilityId, capability});
        }

		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		ContactCapabilityEvent event = new ContactCapabilityEvent(this, null, this, contact.getContactId(),
				capabilityId, capability);
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.capabilityChanged(event);
		}
	}
	
	/**
	 * Internal notification that a capability was removed from a particular contact.
	 * 
	 * @param The identifier for the Person whose PersonDocument raised the event.
	 * @param Information for the contact whose capability has been removed.
	 **/
	protected void capabilityRemoved(PresentityKey key, PersonContact contact,
			String capabilityId)
	{
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "capabilityRemoved", new Object[] {key, contact.getContactId(), capabilityId});
        }

		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		// Removal reuses the change event type with an empty value. Listeners tell the two apart
		// by which callback fires, not by the value.
		ContactCapabilityEvent event = new ContactCapabilityEvent(this, null, this, contact.getContactId(),
				capabilityId, "");
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.capabilityRemoved(event);
		}
	}
	
	/**
	 * Internal notification that an attribute has been added to a Person presentity.
	 * 
	 * @param The identifier for the Person whose PersonDocument raised the event.
	 * @param The type of the attribute that was received
	 * @param The value of the attribute that was received
	 */
	protected void attributeChanged(PresentityKey key, int attributeId, String attribute)
	{
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "attributeChanged", new Object[] {key, new Integer(attributeId), attribute});
        }

		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		PersonAttributeEvent event = new PersonAttributeEvent(this, null, this, attributeId, attribute);
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.attributeChanged(event);
		}
	}
	
	/**
	 * Internal notification that an attribute has been removed from a Person presentity.
	 * 
	 * @param The identifier for the Person whose PersonDocument raised the event.
	 * @param The type of the attribute that was removed
	 */
	protected void attributeRemoved(PresentityKey key, int attributeId)
	{
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "attributeRemoved", new Object[] {key, new Integer(attributeId)});        	
        }

		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		// As with capabilities, removal sends an empty attribute value, and the receiving callback
		// marks it as a removal.
		PersonAttributeEvent event = new PersonAttributeEvent(this, null, this, attributeId, "");
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.attributeRemoved(event);
		}
	}

	/**
	 * Internal notification that location of a contact has been updated.
	 * @param The identifier for the Person whose PersonDocument raised the event.
	 * @param Information for the contact whose location has been updated.
	 **/
	protected void locationChanged(PresentityKey key, PersonContact contact)
	{
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "locationChanged", new Object[] {key, contact.getContactId()});
        }

		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		ContactLocationEvent event = new ContactLocationEvent(this, null, this, contact.getContactId(),
				contact.getLocation());
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.locationChanged(event);
		}
	}
	
	/**
	 * Internal notification that location of a contact has been removed.
	 * @param The identifier for the Person whose PersonDocument raised the event.
	 * @param Information for the contact whose location has been removed.
	 **/
	protected void locationRemoved(PresentityKey key, PersonContact contact)
	{
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "locationRemoved", new Object[] {key, contact.getContactId()});        	
        }
        
		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		// The event carries whatever contact.getLocation() returns at the time of the call, even
		// though the location is being removed.
		ContactLocationEvent event = new ContactLocationEvent(this, null, this, contact.getContactId(),
				contact.getLocation());
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.locationRemoved(event);
		}
	}

	/**
	 * Internal notification that <contact> was changed.
	 * 
	 * @param The identifier for the Person presentity raising the notification
	 * @param The contact argument
	 */
	protected void contactChanged(PresentityKey key, PersonContact contact)
	{
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(Person.class.getName(), "contactChanged", new Object[] {key, contact.getContactId()});        	
        }

		Enumeration listeners = ((Vector) _presentityListeners.clone()).elements();
		ContactChangedEvent event = new ContactChangedEvent(this, null, this, contact.getContactId());
		while (listeners.hasMoreElements())
		{
			PersonListener listener = (PersonListener) listeners.nextElement();
			listener.contactChanged(event);
		}
	}   
	
	
	/**
	 * This listener forwards every document callback to the matching Person method. Field
	 * initializers run after the Presentity constructor returns, so this field is null while
	 * super(...) executes.
	 */
	private PersonDocumentListener _personDocumentListener = new PersonDocumentListener()
	{
		public void subscribed()
		{
			Person.this.subscribed();
		}

		public void subscribeFailed()
		{
			Person.this.subscribeFailed();
		}
		
		public void turnedOnline(PresentityKey key)
		{
			Person.this.turnedOnline(key);
		}
		
		public void turnedOffline(PresentityKey key)
		{
			Person.this.turnedOffline(key);
		}
		
		public void contactAdded(PresentityKey key, PersonContact contact)
		{
			Person.this.contactAdded(key, contact);
		}
		
		public void contactRemoved(PresentityKey key, PersonContact contact)
		{
			Person.this.contactRemoved(key, contact);
		}
		
		public void statusChanged(PresentityKey key, PersonContact contact)
		{
			Person.this.statusChanged(key, contact);
		}
		
		public void locationChanged(PresentityKey key, PersonContact contact)
		{
			Person.this.locationChanged(key, contact);
		}
		
		public void locationRemoved(PresentityKey key, PersonContact contact)
		{
			Person.this.locationRemoved(key, contact);
		}
		
		public void capabilityChanged(PresentityKey key, PersonContact contact, String capabilityId, String capability)
		{
			Person.this.capabilityChanged(key, contact, capabilityId, capability);
		}
		
		public void capabilityRemoved(PresentityKey key, PersonContact contact, String capabilityId)
		{
			Person.this.capabilityRemoved(key,contact,capabilityId);
		}
		
		public void contactChanged(PresentityKey key, PersonContact contact)
		{
			Person.this.contactChanged(key, contact);
		}
		
		public void attributeChanged(PresentityKey key, int attributeId, String value)
		{
			Person.this.attributeChanged(key, attributeId, value);
		}
		
		public void attributeRemoved(PresentityKey key, int attributeId)
		{
			Person.this.attributeRemoved(key, attributeId);
		}

		
	};


}
