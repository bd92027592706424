/*
 * A document joins the presence service in two ordered steps. subscribe first registers the
 * document as the service's listener and then requests the subscription, and unsubscribe undoes
 * these steps in reverse. As the service's listener, the document receives subscription outcomes
 * and passes them to its DocumentSubscribeListeners, iterating a snapshot of a copy-on-write
 * vector.
 */
package com.ibm.collaboration.realtime.presence;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The presence content of one presentity, kept up to date by the presence service. The four
 * hooks tie a document type to the service's requests.
 */
public abstract class PresentityDocument implements PresenceServicePresentityListener
{
	protected PresentityKey _key;
	protected RtcSession _session;
	protected PresenceService _service;
	protected Vector _docListeners = new Vector();

	/**
	 * Leaves key, session and service null, so the hooks see no service unless the subclass sets
	 * _service itself.
	 */
	public PresentityDocument()
	{
	}

	public PresentityDocument(PresentityKey key, RtcSession session)
	{
		_key = key;
		_session = session;
		// The service is fetched once and kept. A null session throws NullPointerException here.
		_service = session.getPresenceService();
	}

	public PresentityKey getKey()
	{
		return _key;
	}

	public synchronized void addDocumentListener(DocumentSubscribeListener l)
	{
		Vector v = (Vector)_docListeners.clone();
		v.addElement(l);
		_docListeners = v;
	}

	public synchronized void removeDocumentListener(DocumentSubscribeListener l)
	{
		Vector v = (Vector)_docListeners.clone();
		v.removeElement(l);
		_docListeners = v;
	}

	public void subscribe()
	{
		// The listener goes in first, so an outcome delivered during subscribeOnService is already
		// received.
		addListenerToService();
		subscribeOnService();
	}

	public void unsubscribe()
	{
		// This is the reverse of subscribe: the listener stays registered until the unsubscribe
		// request has been made.
		unsubscribeFromService();
		removeListenerToService();
	}

	public void subscribed(PresenceServiceSubscribeEvent event)
	{
		Enumeration e = ((Vector)_docListeners.clone()).elements();
		while (e.hasMoreElements())
			((DocumentSubscribeListener)e.nextElement()).subscribed();
	}

	public void subscribeFailed(PresenceServiceSubscribeEvent event)
	{
		Enumeration e = ((Vector)_docListeners.clone()).elements();
		while (e.hasMoreElements())
			((DocumentSubscribeListener)e.nextElement()).subscribeFailed();
	}

	/**
	 * Drops the listeners.
	 */
	public void release()
	{
		// A fresh vector is assigned instead of clearing the old one, so a notification loop
		// already iterating a clone finishes untouched.
		_docListeners = new Vector();
	}

	protected abstract void subscribeOnService();

	protected abstract void unsubscribeFromService();

	protected abstract void addListenerToService();

	protected abstract void removeListenerToService();
}
