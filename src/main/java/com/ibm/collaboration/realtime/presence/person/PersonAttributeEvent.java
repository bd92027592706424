/*
 * Unlike contact capabilities, person attributes are keyed by an int id. The event holds that id
 * and the string value, and serves for both change and removal.
 */
package com.ibm.collaboration.realtime.presence.person;

/**
 * Tells an attribute of a person that changed or was removed.
 */
public class PersonAttributeEvent extends PersonEvent
{
	private int _attributeId;
	private String _attribute;

	public PersonAttributeEvent(Object source, PersonGroup group, Person person, int attributeId,
			String attribute)
	{
		super(source, group, person);
		_attributeId = attributeId;
		_attribute = attribute;
	}

	public int getAttributeId()
	{
		return _attributeId;
	}

	public String getAttribute()
	{
		return _attribute;
	}
}
