/*
 * Presentity creates these events with itself as the source. The class adds nothing to
 * EventObject.
 */
package com.ibm.collaboration.realtime.presence;

import java.util.EventObject;

/**
 * The result of a subscription; the source is the presentity.
 */
public class SubscribeEvent extends EventObject
{
	public SubscribeEvent(Object source)
	{
		super(source);
	}
}
