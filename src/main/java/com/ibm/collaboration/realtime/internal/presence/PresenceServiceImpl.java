package com.ibm.collaboration.realtime.internal.presence;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.presence.PresenceService;
import com.ibm.collaboration.realtime.presence.PresenceServiceGroupListener;
import com.ibm.collaboration.realtime.presence.PresenceServicePresentityListener;
import com.ibm.collaboration.realtime.presence.PresenceServiceSetEvent;
import com.ibm.collaboration.realtime.presence.PresenceServiceSetListener;
import com.ibm.collaboration.realtime.presence.PresenceServiceSubscribeEvent;
import com.ibm.collaboration.realtime.presence.PresenceServiceSubscribeListener;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Presence Service. Keeps the listeners for individual presentities, groups
 * and sets, and notifies them of subscription results.
 */

public abstract class PresenceServiceImpl implements PresenceService
{
	/**
	 * One listener per key: a second put with the same key replaces the first listener. Hashtable
	 * throws NullPointerException on a null key or a null listener.
	 */
	protected Hashtable _presentityListeners = new Hashtable();
	protected Hashtable _groupListeners = new Hashtable();
	/**
	 * Set listeners are keyed by the set address string, not by PresentityKey.
	 */
	protected Hashtable _setListeners = new Hashtable();
	protected RtcSession _rtcSession;
	private static final Logger _logger = Logger.getLogger (PresenceServiceImpl.class.getName());


	public PresenceServiceImpl(RtcSession rtcSession)
	{
		_rtcSession = rtcSession;
	}


	/**
	 * Returns the session that was passed to the constructor.
	 *
	 * @return The RtC session that was passed to the constructor.
	 */
	public RtcSession getRtcSession()
	{
		return _rtcSession;
	}

	/**
	 * Adds a listener for existing and future individual presentities within a presence space.
	 * The PresentityListener is notified when individual presentities
	 * subscribed within a presence space.
	 *
	 * @param identity Uniquely identifies the presentity to listen for.
	 * @param l PresenceServicePresentityListener that will be notified.
	 */
	synchronized public void putPresentityListener(PresentityKey identity, PresenceServicePresentityListener l)
	{
		_presentityListeners.put(identity, l);
	}

	/**
	 * Adds a listener for existing and future group presentities within a presence space.
	 * The PresenceServiceGroupListener is notified when individual presentities
	 * within the group subscribed within a presence space.
	 *
	 * @param groupIdentity Uniquely identifies the presentity to listen for.
	 * @param l GroupListener that will be notified.
	 */
	synchronized public void putGroupListener(PresentityKey groupIdentity, PresenceServiceGroupListener l)
	{
		_groupListeners.put(groupIdentity, l);
	}

	/**
	 * Removes the listener for existing individual presentities within a presence
	 * space.
	 *
	 * @param identity Uniquely identifies the presentity to listen for.
	 */
	synchronized public void removePresentityListener(PresentityKey identity)
	{
		_presentityListeners.remove(identity);
	}

	/**
	 * Removes the listener for existing group presentities within a presence
	 * space.
	 *
	 * @param groupIdentity Uniquely identifies the presentity to listen for.
	 */
	synchronized public void removeGroupListener(PresentityKey groupIdentity)
	{
		_groupListeners.remove(groupIdentity);
	}

	/**
	 * Adds a listener for the specified set.
	 *
	 * @param set Uniquely identifies the set to listen to.
	 * @param l SetListener to be notified.
	 */
	synchronized public void putSetListener(String set, PresenceServiceSetListener l)
	{
		_setListeners.put(set, l);
	}

	/**
	 * Remove listener for a previously joined set.
	 *
	 * @param set Uniquely identifies the set to remove listener from.
	 */
	synchronized public void removeSetListener(String set)
	{
		_setListeners.remove(set);
	}

	/**
	 * Each send method looks up the listener for its key and does nothing when none is registered,
	 * so events for removed keys are dropped silently. They take no lock of their own beyond the
	 * Hashtable's synchronized get.
	 */
	protected void sendSubscribedPresentity(PresentityKey key)
	{
		// The stored listener must also be a PresenceServiceSubscribeListener, or this cast throws
		// ClassCastException.
		PresenceServiceSubscribeListener listener = (PresenceServiceSubscribeListener) _presentityListeners.get(key);
		if (listener != null)
		{
			listener.subscribed(new PresenceServiceSubscribeEvent(key));
		}
	}

	protected void sendSubscribedGroup(PresentityKey key)
	{
		PresenceServiceSubscribeListener listener = (PresenceServiceSubscribeListener) _groupListeners.get(key);
		if (listener != null)
		{
			listener.subscribed(new PresenceServiceSubscribeEvent(key));
		}
	}

	protected void sendSubscribedSet(String setAddress)
	{
		PresenceServiceSetListener listener = (PresenceServiceSetListener) _setListeners.get(setAddress);
		if (listener != null)
		{
			listener.subscribed(new PresenceServiceSetEvent(setAddress));
		}
	}

	protected void sendSubscribeFailedPresentity(PresentityKey key)
	{
		PresenceServiceSubscribeListener listener = (PresenceServiceSubscribeListener) _presentityListeners.get(key);
		if (listener != null)
		{
			listener.subscribeFailed(new PresenceServiceSubscribeEvent(key));
		}
	}

	protected void sendSubscribeFailedGroup(PresentityKey key)
	{
		PresenceServiceSubscribeListener listener = (PresenceServiceSubscribeListener) _groupListeners.get(key);
		if (listener != null)
		{
			listener.subscribeFailed(new PresenceServiceSubscribeEvent(key));
		}
	}

	protected void sendSubscribeFailedSet(String setAddress)
	{
		PresenceServiceSetListener listener = (PresenceServiceSetListener) _setListeners.get(setAddress);
		if (listener != null)
		{
			listener.subscribeFailed(new PresenceServiceSetEvent(setAddress));
		}
	}

	protected void sendRemovedFromSet(String setAddress)
	{
		PresenceServiceSetListener listener = (PresenceServiceSetListener) _setListeners.get(setAddress);
		if (listener != null)
		{
			listener.removedFromSet(new PresenceServiceSetEvent(setAddress));
		}
	}

	protected void sendRemoveFromSetFailed(String setAddress)
	{
		PresenceServiceSetListener listener = (PresenceServiceSetListener) _setListeners.get(setAddress);
		if (listener != null)
		{
			listener.removeFromSetFailed(new PresenceServiceSetEvent(setAddress));
		}
	}

	/**
	 * notify presentity and group listeners on disconnect
	 */
	synchronized public void serviceDown()
	{
		// Only presentity and group listeners hear about the disconnect; set listeners are not
		// notified here.
		_logger.entering (PresenceServiceImpl.class.getName(), "serviceDown");

		// Locking the table itself, which is the Hashtable's own monitor, keeps put and remove out
		// while the values view is iterated. A listener that adds or removes presence listeners
		// from inside its serviceDown callback still gets in on the same thread, and the iterator
		// then throws ConcurrentModificationException.
		synchronized(_presentityListeners)
		{
			if (_presentityListeners.values() != null)
			{
				for (Iterator i = _presentityListeners.values().iterator(); i.hasNext();)
				{
					PresenceServiceSubscribeListener l = (PresenceServiceSubscribeListener) i.next();
					l.serviceDown();
				}
			}
		}

		synchronized(_groupListeners)
		{
			if (_groupListeners.values() != null)
			{
				for (Iterator i = _groupListeners.values().iterator(); i.hasNext();)
				{
					PresenceServiceSubscribeListener l = (PresenceServiceSubscribeListener) i.next();
					l.serviceDown();
				}
			}
		}
	}

	/**
	 * Empties every table and drops the session. Later send calls find no listener and do nothing,
	 * and getRtcSession then returns null.
	 */
	public void release()
	{
		_presentityListeners.clear();
		_groupListeners.clear();
		_setListeners.clear();
		_rtcSession = null;
	}
}
