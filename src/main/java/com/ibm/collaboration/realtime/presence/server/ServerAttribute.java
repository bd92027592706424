/*
 * An immutable pair of a name and a value. Both strings are stored as given, and neither is
 * checked.
 */
package com.ibm.collaboration.realtime.presence.server;

/**
 * A named attribute of the RTC server.
 */
public class ServerAttribute
{
	private String _name;
	private String _value;

	public ServerAttribute(String name, String value)
	{
		_name = name;
		_value = value;
	}

	public String getName()
	{
		return _name;
	}

	public String getValue()
	{
		return _value;
	}
}
