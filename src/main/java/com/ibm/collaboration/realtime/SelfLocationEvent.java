/*
 * Carries the Self whose location changed or failed to change, with an error code; there is no
 * constructor without a code, so callers always pass one.
 */
package com.ibm.collaboration.realtime;

import java.util.EventObject;

/**
 * Tells that my location has changed or was removed, or that the request failed.
 */
public class SelfLocationEvent extends EventObject
{
	private Self _self;
	private int _exceptionCode;

	public SelfLocationEvent(Object source, Self self, int exceptionCode)
	{
		super(source);
		_self = self;
		_exceptionCode = exceptionCode;
	}

	public Self getSelf()
	{
		return _self;
	}

	public int getExceptionCode()
	{
		return _exceptionCode;
	}
}
