/*
 * Base of every subscribable presence object. subscribe builds a document through a subclass hook,
 * attaches the subclass's document listener and starts the document's subscription. subscribed and
 * subscribeFailed set the subscribed flag and notify the PresentityListeners. Both listener lists
 * are copy-on-write vectors, so notification runs over a snapshot while adds and removes swap in a
 * new vector. After markAsUnsubscribable, subscribe and unsubscribe do nothing.
 */
package com.ibm.collaboration.realtime.presence;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Something with a presence on the RTC server. Subscribing creates its document, which the
 * presence service keeps up to date; the subclass forwards the document's events to its
 * listeners.
 */
public abstract class Presentity
{
	protected PresentityKey _key;
	protected RtcSession _session;
	protected PresentityDocument _document;
	/**
	 * Every add or remove replaces this vector rather than changing it, so a reader can iterate an
	 * old vector without locking.
	 */
	protected Vector _presentityListeners = new Vector();

	/**
	 * subscribed sets this flag, and subscribeFailed and unsubscribe clear it. subscribe leaves it
	 * false until the outcome arrives.
	 */
	private boolean _subscribed;
	/**
	 * Nothing clears this flag, so once set it stays true for the object's life.
	 */
	private boolean _unsubscribable;

	/**
	 * Only stores the key and session: the subclasses' document listeners are still null here.
	 */
	protected Presentity(PresentityKey key, RtcSession session)
	{
		_key = key;
		_session = session;
	}

	/**
	 * Clone constructor: shares the original's key, session and document.
	 */
	protected Presentity(Presentity orig)
	{
		this(orig._key, orig._session);
		// The copy shares the document rather than subscribing again. Its listener vector starts
		// empty and both flags start false.
		_document = orig._document;
	}

	public PresentityKey getKey()
	{
		return _key;
	}

	/**
	 * Copy-on-write add. When there is a document, the current state is replayed, so a late
	 * listener learns it.
	 */
	protected synchronized void addPresentityListener(PresentityListener l)
	{
		// The clone is made under the lock, so a notifier still holding the previous vector never
		// sees this change partway through.
		Vector v = (Vector)_presentityListeners.clone();
		v.addElement(l);
		_presentityListeners = v;
		// Before the first subscribe there is no document, so there is no state to replay.
		if (_document != null)
			produceFakeEvent();
	}

	protected synchronized void removePresentityListener(PresentityListener l)
	{
		Vector v = (Vector)_presentityListeners.clone();
		v.removeElement(l);
		_presentityListeners = v;
	}

	/**
	 * Creates the document and subscribes it on the presence service. Does nothing once the
	 * presentity was marked as unsubscribable.
	 */
	public void subscribe()
	{
		if (_unsubscribable)
			return;
		// Each call builds a fresh document that replaces any earlier one. The listener is added
		// before subscribing, so outcome callbacks raised during subscribe already find it.
		_document = createDocument();
		_document.addDocumentListener(getDocumentListener());
		_document.subscribe();
	}

	/**
	 * Unsubscribes the document, which stays in place with its listener. Does nothing once the
	 * presentity was marked as unsubscribable.
	 */
	public void unsubscribe()
	{
		if (_unsubscribable)
			return;
		// The document is null before the first subscribe, but the flag is cleared in either case.
		if (_document != null)
			_document.unsubscribe();
		_subscribed = false;
	}

	public boolean isSubscribed()
	{
		return _subscribed;
	}

	protected void markAsUnsubscribable()
	{
		_unsubscribable = true;
	}

	protected void subscribed()
	{
		// The flag is set before notifying, so a listener that calls isSubscribed inside the
		// callback already sees true.
		_subscribed = true;
		SubscribeEvent event = new SubscribeEvent(this);
		// This loop iterates a clone, so a listener that adds or removes listeners during its
		// callback does not disturb it.
		Enumeration e = ((Vector)_presentityListeners.clone()).elements();
		while (e.hasMoreElements())
			((PresentityListener)e.nextElement()).subscribed(event);
	}

	protected void subscribeFailed()
	{
		_subscribed = false;
		SubscribeEvent event = new SubscribeEvent(this);
		Enumeration e = ((Vector)_presentityListeners.clone()).elements();
		while (e.hasMoreElements())
			((PresentityListener)e.nextElement()).subscribeFailed(event);
	}

	protected void stopListeningOnDocument()
	{
		// Removal matches by equals, so getDocumentListener must return the listener that
		// subscribe added. Before any subscribe, _document is null and this throws
		// NullPointerException.
		_document.removeDocumentListener(getDocumentListener());
	}

	/**
	 * Tells the listeners the current state of the document.
	 */
	protected abstract void produceFakeEvent();

	protected abstract PresentityDocument createDocument();

	protected abstract DocumentSubscribeListener getDocumentListener();
}
