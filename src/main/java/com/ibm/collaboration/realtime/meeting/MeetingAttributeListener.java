/*
 * Receives each attribute change of a meeting as a name and its new value, with the meeting passed
 * directly rather than inside an event.
 */
package com.ibm.collaboration.realtime.meeting;

import java.util.EventListener;

/**
 * Receives the changes of a meeting's attributes.
 */
public interface MeetingAttributeListener extends EventListener
{
	public void attributeChanged(Meeting meeting, String name, String value);
}
