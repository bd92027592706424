/*
 * A single callback for tools added; removal of tools has no callback here.
 */
package com.ibm.collaboration.realtime.meeting;

import java.util.EventListener;

/**
 * Receives the tools added to a meeting.
 */
public interface ToolsListener extends EventListener
{
	public void toolsAdded(ToolsEvent event);
}
