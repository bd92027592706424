/*
 * Carries one capability change of the signed-in user: the Self, the capability's name and value,
 * and an error code. The four-argument constructor passes 0, the code used when nothing failed, so
 * only the five-argument form can report a failed set or remove request.
 */
package com.ibm.collaboration.realtime;

import java.util.EventObject;

/**
 * Tells that one of my capabilities has changed or was removed, or that the request failed.
 */
public class SelfCapabilityEvent extends EventObject
{
	private Self _self;
	private String _propertyName;
	private String _propertyValue;
	private int _exceptionCode;

	public SelfCapabilityEvent(Object source, Self self, String propertyName, String propertyValue)
	{
		this(source, self, propertyName, propertyValue, 0);
	}

	public SelfCapabilityEvent(Object source, Self self, String propertyName, String propertyValue,
			int exceptionCode)
	{
		super(source);
		_self = self;
		_propertyName = propertyName;
		_propertyValue = propertyValue;
		_exceptionCode = exceptionCode;
	}

	public Self getSelf()
	{
		return _self;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}

	public String getPropertyValue()
	{
		return _propertyValue;
	}

	/**
	 * @return the error code of a failed request, 0 otherwise
	 */
	public int getExceptionCode()
	{
		return _exceptionCode;
	}
}
