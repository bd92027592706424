package com.ibm.collaboration.realtime.presence.person;

import com.ibm.collaboration.realtime.presence.SubscribeAdapter;

/**
 * PersonAdapter is an empty implementation of the PersonListener interface. It
 * is provided as a convenience to facilitate implementing the PersonListener without
 * writing boilerplate "do-nothing" callbacks.
 *
 */
public class PersonAdapter extends SubscribeAdapter implements PersonListener {

    /**
     * Empty subscribed and subscribeFailed come from SubscribeAdapter, so a subclass overrides
     * only the callbacks it uses. Removal callbacks receive the same event types as the change
     * callbacks.
     */
    public void turnedOnline(PersonEvent e)
    {
    }

    public void turnedOffline(PersonEvent e)
    {
    }

    public void contactAdded(ContactEvent e)
    {
    }
    
    public void contactRemoved(ContactRemovedEvent e)
    {
    }
    
    public void contactChanged(ContactChangedEvent e)
    {
    }
    
    public void statusChanged(ContactStatusEvent e)
    {
    }

    public void locationChanged(ContactLocationEvent e)
    {
    }

    public void locationRemoved(ContactLocationEvent e)
    {
    }

    public void capabilityChanged(ContactCapabilityEvent e)
    {
    }

    public void capabilityRemoved(ContactCapabilityEvent e)
    {
    }

    public void attributeChanged(PersonAttributeEvent e)
    {
    }

    public void attributeRemoved(PersonAttributeEvent e)
    {
    }

}
