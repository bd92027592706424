/*
 * Per-session presence service: listeners are registered per presentity key, per group key and per
 * set name, and subscriptions are requested per presentity and per group. The person document uses
 * it in pairs: putPresentityListener registers the document itself under its key and
 * subscribeOnPresentity asks for that key's content, which then comes back through the document's
 * contentChanged. Listener removal takes only the key or set name.
 */
package com.ibm.collaboration.realtime.presence;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;

/**
 * The presence service of a session. It keeps the listeners of presentities, groups and sets;
 * the subscription requests are carried out by the service provider.
 *
 * @see com.ibm.collaboration.realtime.internal.presence.PresenceServiceImpl
 */
public interface PresenceService
{
	public RtcSession getRtcSession();

	public void putPresentityListener(PresentityKey identity, PresenceServicePresentityListener l);

	public void putGroupListener(PresentityKey groupIdentity, PresenceServiceGroupListener l);

	public void removePresentityListener(PresentityKey identity);

	public void removeGroupListener(PresentityKey groupIdentity);

	public void putSetListener(String set, PresenceServiceSetListener l);

	public void removeSetListener(String set);

	public void subscribeOnPresentity(PresentityKey key);

	public void unsubscribePresentity(PresentityKey key);

	public void subscribeOnGroup(PresentityKey key);

	public void unsubscribeGroup(PresentityKey key);
}
