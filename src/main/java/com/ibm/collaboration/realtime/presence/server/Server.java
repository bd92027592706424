/*
 * Represents the realtime server as a presence entity under a fixed key, and passes attribute
 * changes from its server document on to registered ServerListener objects. Document events arrive
 * through the inner listener returned by getDocumentListener and are forwarded to this object's
 * own methods. produceFakeEvent replays every current attribute through that same attributeChanged
 * path.
 */
package com.ibm.collaboration.realtime.presence.server;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.internal.meeting.ServerDocument;
import com.ibm.collaboration.realtime.internal.meeting.ServerDocumentListener;
import com.ibm.collaboration.realtime.internal.presence.DocumentFactory;
import com.ibm.collaboration.realtime.presence.DocumentSubscribeListener;
import com.ibm.collaboration.realtime.presence.Presentity;
import com.ibm.collaboration.realtime.presence.PresentityDocument;
import com.ibm.collaboration.realtime.presence.Subscribable;

import java.util.Enumeration;
import java.util.Vector;

public class Server extends Presentity implements Subscribable {
  /**
   * Every Server built by the constructor uses this one key, so two instances differ only by their
   * session.
   */
  private static final String SERVER_KEY = "__RTC_SERVER";
  /**
   * Handed to the document through getDocumentListener; each callback forwards to the matching
   * method of the enclosing Server, so overriding those methods changes how document events are
   * handled.
   */
  private ServerDocumentListener _serverDocumentListener = new ServerDocumentListener() {

    public void attributeChanged(ServerAttribute attribute) {
      Server.this.attributeChanged(attribute);
    }

    public void subscribed() {
      Server.this.subscribed();
    }

    public void subscribeFailed() {
      Server.this.subscribeFailed();
    }

  };

  public Server(RtcSession session) {
    super(new PresentityKey(SERVER_KEY), session);
  }

  protected void attributeChanged(ServerAttribute attribute) {
    // Iterates over a clone of the listener vector, so a listener that adds or removes listeners
    // during its callback does not disturb this loop; each element is cast to ServerListener.
    Enumeration listenerList = ((Vector) _presentityListeners.clone()).elements();
    while(listenerList.hasMoreElements()){
      ((ServerListener)listenerList.nextElement()).attributeChanged(attribute);
    }
  }

  public ServerAttribute getAttribute(String name) {
    // Reads from the current document cast to ServerDocument; a null _document throws
    // NullPointerException here.
    return ((ServerDocument)_document).getAttribute(name);
  }

  public void addServerListener(ServerListener listener) {
    addPresentityListener(listener);
  }

  public void removeServerListener(ServerListener listener) {
    removePresentityListener(listener);
  }

  /* (non-Javadoc)
   * @see com.ibm.collaboration.realtime.presence.Presentity#produceFakeEvent()
   */
  protected void produceFakeEvent() {
    // Sends each current attribute through attributeChanged, so listeners get the full present
    // state as if every attribute had just changed; an empty array notifies nobody.
    ServerAttribute[] attributes = ((ServerDocument) _document).getAllAttributes();
    for (int i = 0; i < attributes.length; i++) {
      attributeChanged(attributes[i]);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.collaboration.realtime.presence.Presentity#createDocument()
   */
  protected PresentityDocument createDocument() {
    return DocumentFactory.createDocument("Server Attribute Document", _key, _session);
  }

  /* (non-Javadoc)
   * @see com.ibm.collaboration.realtime.presence.Presentity#getDocumentListener()
   */
  protected DocumentSubscribeListener getDocumentListener() {
    return _serverDocumentListener;
  }

  public void unsubscribe(){
    // The superclass unsubscribe runs first; listening on the document stops only when _document
    // is not null.
    super.unsubscribe();
    if(_document != null){
      stopListeningOnDocument();
    }
  }

}
