/*
 * Adds a group snapshot callback to every PersonListener method, whose events already carry the
 * group.
 */
package com.ibm.collaboration.realtime.presence.person;

/**
 * Receives the presence events of a group's members, and the group's snapshot.
 *
 * @see PersonGroupAdapter
 */
public interface PersonGroupListener extends PersonListener
{
	public void groupSnapshotReceived(PersonGroupEvent e);
}
