/*
 * Callbacks for the user's own state in a meeting: joined, join failed, left, upgradedToNWay and
 * session created; each gets an event with an exception code.
 */
package com.ibm.collaboration.realtime.meeting;

import java.util.EventListener;

/**
 * Receives the changes of my own status in a meeting.
 */
public interface MyMeetingStatusListener extends EventListener
{
	public void joined(MyMeetingStatusEvent event);

	public void joinFailed(MyMeetingStatusEvent event);

	public void left(MyMeetingStatusEvent event);

	public void upgradedToNWay(MyMeetingStatusEvent event);

	public void sessionCreated(MyMeetingStatusEvent event);
}
