/*
 * Presentity has these same three public methods but does not declare this interface.
 */
package com.ibm.collaboration.realtime.presence;

/**
 * Something whose presence can be subscribed to.
 */
public interface Subscribable
{
	public void subscribe();

	public void unsubscribe();

	public boolean isSubscribed();
}
