/*
 * Group-level callbacks: a snapshot when the group's content arrives and later member status
 * changes, each as an array of per-member events carrying a snapshot document.
 */
package com.ibm.collaboration.realtime.presence;

/**
 * Receives the content of a group's members.
 */
public interface PresenceServiceGroupListener extends PresenceServiceSubscribeListener
{
	/**
	 * @param events one event for each online member
	 */
	public void groupSnapshotReceived(PresenceServicePresentityEvent[] events);

	public void groupMembersStatusChanged(PresenceServicePresentityEvent[] events);
}
