package com.ibm.collaboration.realtime.internal;

import com.ibm.collaboration.realtime.CapabilitiesList;
import com.ibm.collaboration.realtime.Location;
import com.ibm.collaboration.realtime.NullValueException;
import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.Self;
import com.ibm.collaboration.realtime.SelfCapabilityEvent;
import com.ibm.collaboration.realtime.SelfListener;
import com.ibm.collaboration.realtime.SelfLocationEvent;
import com.ibm.collaboration.realtime.SelfStatusEvent;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The SelfImpl class represents "myself" on the RTC server. 
 * That is, things like capabilities and location are my capabilities and 
 * location.
 *           
 * @see com.ibm.collaboration.realtime.Self
 * @see com.ibm.collaboration.realtime.SelfListener
 */
public abstract class SelfImpl implements Self
{
  private static final Logger _logger = Logger.getLogger(SelfImpl.class.getName());

  /**
   * List of listeners.
   */
  protected Vector _selfListeners = new Vector();

  /**
   * The current state.
   */
  protected String _status = "";

  /**
   * The current status description.
   */
  protected String _statusDescription = "";

  /**
   * The RTC service associated with this instance.
   */
  protected RtcSession _rtcSession = null;

  /**
   * My capabilities.
   */
  protected CapabilitiesList _capabilities = new CapabilitiesList();

  /**
   * My location.
   */
  protected Location _location = null;

  /**
   * This is my self key.
   */
  protected PresentityKey _key;

  /**
   * My display name.
   */
  protected String _displayName = "";

  /**
   * My contact ID.
   */
  protected String _contactId;

  /**
   * Constructor. Creates a new Self instance associated with the RTC service.
   *  
   * @param rtcSession The RTC service.
   */
  public SelfImpl(RtcSession rtcSession)
  {
    _rtcSession = rtcSession;
  }

  /**
   * Broadcast status change to all subscribers.
   * @param statusEvent the status change 
   */
  protected void myStatusChanged(SelfStatusEvent statusEvent)
  {    
    // Iterates a snapshot, so listeners added or removed during the callbacks do not change this
    // broadcast. Such changes apply from the next event.
    Enumeration e = ((Vector)_selfListeners.clone()).elements();
    while (e.hasMoreElements())
    {
      SelfListener sl = (SelfListener)e.nextElement();
      sl.myStatusChanged(statusEvent);
    }
  }

  /**
   * Broadcast location change to all subscribers.
   * @param locationEvent the location change
   */
  protected void myLocationChanged(SelfLocationEvent locationEvent)
  {
    Enumeration e = ((Vector)_selfListeners.clone()).elements();
    while (e.hasMoreElements())
    {
      SelfListener sl = (SelfListener)e.nextElement();
      sl.myLocationChanged(locationEvent);
    }
  }

  /**
   * Broadcast location removal to all subscribers.
   * @param exceptionCode an integer value passed on in the event
   */
  protected void myLocationRemoved(int exceptionCode){    
    // One event object is handed to every listener, with this as both the source and the self.
    SelfLocationEvent evt = new SelfLocationEvent(this,this,exceptionCode);
    Enumeration e = ((Vector)_selfListeners.clone()).elements();
    while (e.hasMoreElements())
    {
      SelfListener sl = (SelfListener)e.nextElement();
      sl.myLocationRemoved(evt);
    }
  }

  /**
   * Event indicating the failure to remove a location on a location provider.
   * @param exceptionCode an integer exceptionCode value which indicates the error
   */
  protected void myLocationRemoveFailed(int exceptionCode){    
    
    SelfLocationEvent evt = new SelfLocationEvent(this,this,exceptionCode);
    
    Enumeration e = ((Vector)_selfListeners.clone()).elements();
    while (e.hasMoreElements())
    {
      SelfListener sl = (SelfListener)e.nextElement();
      sl.myLocationRemoveFailed(evt);
    }
  }

  /**
   * Event indicating the failure to change/add a location on a location provider.
   * @param exceptionCode an integer value which indicates the error
   */
  protected void setLocationFailed(int exceptionCode){
    SelfLocationEvent evt = new SelfLocationEvent(this,this,exceptionCode);
    Enumeration e = ((Vector)_selfListeners.clone()).elements();
    while (e.hasMoreElements())
    {
      SelfListener sl = (SelfListener)e.nextElement();
      sl.setLocationFailed(evt);
    }
  }

  /**
   * Adds a SelfListener to the specified object.
   * @param selfListener The SelfListener to add.
   */
  public synchronized void addSelfListener(SelfListener selfListener)
  {
    // Copy-on-write: the list is copied, changed, then swapped in whole. The lock keeps two
    // concurrent adds or removes from starting on the same copy and losing one change.
    Vector v = (Vector)_selfListeners.clone();
    v.addElement(selfListener);
    _selfListeners = v;
  }

  /**
   * Removes a SelfListener from the specified object.
   * @param selfListener The SelfListener to remove.
   */
  public synchronized void removeSelfListener(SelfListener selfListener)
  {
    // Same copy-and-swap as addSelfListener. Only the first equal entry goes if the listener was
    // added twice.
    Vector v = (Vector)_selfListeners.clone();
    v.removeElement(selfListener);
    _selfListeners = v;
  }

  /**
   * Returns my display name.
   * May be empty or null string if no display name exists.
   *
   * @return My display name.
   */
  public String getDisplayName()
  {
    return _displayName;
  }

  /**
   * Returns my contact ID.
   *
   * @return The contact ID.
   */
  public String getContactId()
  {
    return _contactId;
  }
  
  /**
   * Gets the online status of this presentity
   * @return the online status
   */
  public String getStatus()
  {
    return _status;
  }

  /**
   * Sets the status of this object.
   * @param status the online status
   */
  protected void setStatus(String status)
  {
    _status = status;
  }

  /**
   * Get the status description of this presentity.
   * @return the status description
   */
  public String getStatusDescription()
  {
    return _statusDescription;
  }

  /**
   * Set the status description of this presentity.
   * @param statusDescription
   */
  protected void setStatusDescription(String statusDescription)
  {
    _statusDescription = statusDescription;
  }

  /**
   * This methods returns a representation of my current location.
   * @return The current Location. If no Location has been specified, or it is unavailable, returns null.
   */
  public Location getLocation()
  {
    return _location;
  }
 
  /**
   * This methods returns the RtcSesssion associated with this Self.
   * @return RtcSession
   */
  public RtcSession getSession()
  {
    return _rtcSession;
  }

  /**
   * Broadcast capability change to all subscribers.
   * @param propertyName the capability that has changed
   * @param propertyValue the value of the capability
   */
  protected void myCapabilityChanged(String propertyName, String propertyValue)
  {    
   
    // Stored before notifying, so a listener calling getCapabilities() already sees the new value.
    try{
      _capabilities.put(propertyName, propertyValue);
    }
    catch(NullValueException e)
    {
      // A null value is only logged and the old value stays stored. The broadcast below still runs
      // and carries the null value.
      _logger.logp(Level.SEVERE, SelfImpl.class.getName(), "myCapabilityChanged", "", e);
    }
    SelfCapabilityEvent selfCapabilityEvent = new SelfCapabilityEvent(this,
                              this,propertyName,propertyValue);
    
    Enumeration e = ((Vector)_selfListeners.clone()).elements();
    while (e.hasMoreElements())
    {
      SelfListener sl = (SelfListener)e.nextElement();
      sl.myCapabilityChanged(selfCapabilityEvent);
    }
  }

  /**
   * Event indicating the failure to update the capabilities for the resource. 
   * In this case  the capabilities of the resource are  not changed.
   * @param propertyName the name of the property
   * @param propertyValue the value of the property
   * @param exceptionCode the integer exception code
   */
  protected void setCapabilityFailed(String propertyName,
                   String propertyValue,int exceptionCode){
 
    // Nothing is stored here. The failure only reaches listeners, so my capabilities stay as they
    // were.
    SelfCapabilityEvent selfCapabilityEvent = 
                            new SelfCapabilityEvent(this,
                            this,propertyName,propertyValue,exceptionCode);
    
     Enumeration e = ((Vector)_selfListeners.clone()).elements();
      while (e.hasMoreElements())
    {
      SelfListener sl = (SelfListener)e.nextElement();
      sl.setCapabilityFailed(selfCapabilityEvent);
    }
    
  }
  
  /**
   * Event indicating the failure to remove the capabilities for the resource.
   * In this case the capabilities of the resource are not removed.
   * @param propertyName the name of the property that was to be removed
   * @param exceptionCode the exception code
   */
  protected void removeCapabilityFailed(String propertyName,int exceptionCode){

    // A failed removal has no value, so the event carries "".
    SelfCapabilityEvent selfCapabilityEvent = 
                              new SelfCapabilityEvent(this,this,propertyName,"",
                              exceptionCode);

    Enumeration e = ((Vector)_selfListeners.clone()).
                    elements();
        
    while (e.hasMoreElements())
  {
    SelfListener sl = (SelfListener)e.nextElement();
    sl.removeCapabilityFailed(selfCapabilityEvent);
  }
    
  }
  
  /**
   * Returns a clone of my current capabilities.
   * @return The CapabilitiesList of my current capabilities.
   */
  public CapabilitiesList getCapabilities()
  {
    // Returns a copy, so callers may change it without altering my own capabilities. The null
    // branch gives an empty list.
    CapabilitiesList list = null;

    /*
     *  initialize for safety
     */
  
    if (_capabilities == null)
    
      list = new CapabilitiesList();
    else
    
      list = new CapabilitiesList(_capabilities);

    return list;
  
  }

  /**
   * Broadcast event to all subscribers when a capability is removed.
   * @param propertyName the capability that has been removed
   */
  protected void myCapabilityRemoved(String propertyName)
  {    
  
    // Removed before notifying, so listeners see the capability already gone. Removing an absent
    // key still sends the event, with "" as its value.
    _capabilities.remove(propertyName);

    SelfCapabilityEvent selfCapabilityEvent = new SelfCapabilityEvent(this,
                                  this,propertyName,"");
    Enumeration e = ((Vector)_selfListeners.clone()).elements();
    while (e.hasMoreElements())
    {
      SelfListener sl = (SelfListener)e.nextElement();
      sl.myCapabilityRemoved(selfCapabilityEvent);
    }
  }

  /**
   * This method returns the key representing my presence.
   * 
   * @return my PresentityKey
   */
  public PresentityKey getKey()
  {
    return _key;
  }
}
