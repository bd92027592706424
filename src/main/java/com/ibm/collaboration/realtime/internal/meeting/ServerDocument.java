package com.ibm.collaboration.realtime.internal.meeting;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.presence.PresenceServicePresentityEvent;
import com.ibm.collaboration.realtime.presence.PresentityDocument;
import com.ibm.collaboration.realtime.presence.server.ServerAttribute;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a server attributes. 
 * Similar to user document in presence service.
 * 
 * @see com.ibm.collaboration.realtime.presence.PresentityDocument
 *  
 */

public abstract class ServerDocument extends PresentityDocument
{
  /**
   * List of server attributes.
   */
  protected Hashtable _attributes = new Hashtable(1);

  private static final Logger _logger = Logger.getLogger(
    ServerDocument.class.getName());

  protected ServerDocument(PresentityKey presentityKey,RtcSession rtcSession)
  {
    super(presentityKey,rtcSession);
  }
	
	/** 
	* Constructs a new empty server document.
	*/
  public ServerDocument()
  {
  	super();
  }
	
	/** 
	* Constructs a new server document
	* using the specified Server Document.
	*/
  protected ServerDocument(ServerDocument doc)
  {
  	// The copy gets its own table, but the attribute objects are shared. Changing an attribute in
  	// place therefore affects both documents.
  	super(doc.getKey(),doc._session);
    
   	// Shallow copy elements.
   	_attributes = (Hashtable) doc._attributes.clone();
  }
	
	 /**
   * This method is called when the presence server has gone down and
   * the data shared should be erased.
   */
  public void serviceDown()
  {
    _attributes.clear();
  }

  public void contentChanged(PresenceServicePresentityEvent psEvent)
  {    	  
  }

  public ServerAttribute[] getAllAttributes()
  {
  	// The array follows Hashtable enumeration order, which is not defined.
  	ServerAttribute[] attributes = new ServerAttribute[_attributes.size()];
  	int i = 0;
  	Enumeration e = _attributes.elements();
  	while (e.hasMoreElements())
  	{
  	  attributes[i++]= (ServerAttribute)e.nextElement();
  	}
  	return attributes;
  }  

  public void attributeChanged(ServerAttribute attribute)
  {
    // The parameter array is built only when FINER logging is enabled.
    if (_logger.isLoggable(Level.FINER))
    {
      Object[] params =
      {
        attribute.getName(),
        attribute.getValue()
      };
      _logger.entering(ServerDocument.class.getName(), "attributeChanged",
                       params);
    }

    // Stored by name, then relayed to a snapshot of the listeners.
    _attributes.put(attribute.getName(), attribute);
    Vector listeners = (Vector) _docListeners.clone();
    Enumeration e = listeners.elements();
    while (e.hasMoreElements())
    {
      // Every document listener must be a ServerDocumentListener, or this cast throws
      // ClassCastException.
      ServerDocumentListener listener =
        (ServerDocumentListener) e.nextElement();

      listener.attributeChanged(attribute);
    }
  }
  
  public ServerAttribute getAttribute(String name)
  {
  	return (ServerAttribute)_attributes.get(name);
  }
  
	/**
	 * Releases this document.
	 */
	public void release()
	{
		super.release();
	}	


 
}
