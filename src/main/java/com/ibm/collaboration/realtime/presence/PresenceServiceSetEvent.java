/*
 * Carries the address of a presence set as the event source, and getSetAddress casts that source
 * back to a String.
 */
package com.ibm.collaboration.realtime.presence;

import java.util.EventObject;

/**
 * The result of a request on a presence set.
 */
public class PresenceServiceSetEvent extends EventObject
{
	public PresenceServiceSetEvent(String setAddress)
	{
		super(setAddress);
	}

	public String getSetAddress()
	{
		return (String)getSource();
	}
}
