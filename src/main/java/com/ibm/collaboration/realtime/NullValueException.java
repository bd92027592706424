/*
 * A checked exception with no message or cause, so callers must catch or declare it.
 */
package com.ibm.collaboration.realtime;

/**
 * Thrown when a null value is given where a value is required, such as a capability value.
 */
public class NullValueException extends Exception
{
	public NullValueException()
	{
		super();
	}
}
