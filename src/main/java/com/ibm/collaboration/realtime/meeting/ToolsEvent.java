/*
 * Carries the tools added to a meeting, with the meeting as source; the array is kept as passed,
 * not copied.
 */
package com.ibm.collaboration.realtime.meeting;

import java.util.EventObject;

/**
 * Tells which tools were added to a meeting.
 */
public class ToolsEvent extends EventObject
{
	private Tool[] _tools;

	public ToolsEvent(Meeting meeting, Tool[] tools)
	{
		super(meeting);
		_tools = tools;
	}

	public Tool[] getTools()
	{
		return _tools;
	}
}
