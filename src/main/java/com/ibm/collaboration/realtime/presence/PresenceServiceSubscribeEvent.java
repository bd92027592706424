/*
 * Wraps a PresentityKey as the event source, and getKey casts it back. The only constructor takes
 * a key, so the cast cannot fail.
 */
package com.ibm.collaboration.realtime.presence;

import com.ibm.collaboration.realtime.PresentityKey;

import java.util.EventObject;

/**
 * The result of a subscription on the presence service.
 */
public class PresenceServiceSubscribeEvent extends EventObject
{
	public PresenceServiceSubscribeEvent(PresentityKey key)
	{
		super(key);
	}

	public PresentityKey getKey()
	{
		return (PresentityKey)getSource();
	}
}
