/*
 * Holds a contact's location as a single name; equality and hash code both use only that name, so
 * two separate Location objects with the same name compare equal and hash alike.
 */
package com.ibm.collaboration.realtime;

/**
 * A named location of a contact. Two locations are equal when their names are equal.
 */
public class Location
{
	private String _name;

	public Location(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}

	public boolean equals(Object o)
	{
		// The name must not be null here, or equals throws NullPointerException.
		return (o instanceof Location) && _name.equals(((Location)o)._name);
	}

	public int hashCode()
	{
		return _name.hashCode();
	}
}
