/*
 * Names the Self whose status changed; the new status is read from that Self, since the event
 * holds nothing else.
 */
package com.ibm.collaboration.realtime;

import java.util.EventObject;

/**
 * Tells that my status has changed.
 */
public class SelfStatusEvent extends EventObject
{
	private Self _self;

	public SelfStatusEvent(Object source, Self self)
	{
		super(source);
		_self = self;
	}

	public Self getSelf()
	{
		return _self;
	}
}
