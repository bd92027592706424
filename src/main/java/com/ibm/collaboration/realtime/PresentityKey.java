/*
 * Wraps a key string; equality and hash code use only that string and toString returns it
 * unchanged, so keys work as hash table keys.
 */
package com.ibm.collaboration.realtime;

/**
 * Uniquely identifies a presentity (a person, a group or the server). Two keys are equal when
 * their strings are equal.
 */
public class PresentityKey
{
	private String _key;

	public PresentityKey(String key)
	{
		_key = key;
	}

	public boolean equals(Object o)
	{
		// A key built with a null string throws NullPointerException here.
		return (o instanceof PresentityKey) && _key.equals(((PresentityKey)o)._key);
	}

	public int hashCode()
	{
		return _key.hashCode();
	}

	/**
	 * @return the key string
	 */
	public String toString()
	{
		return _key;
	}
}
