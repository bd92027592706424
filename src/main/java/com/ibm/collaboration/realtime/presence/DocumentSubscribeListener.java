/*
 * Base callbacks for the outcome of a document subscription, success or failure; the document
 * listener interfaces extend it.
 */
package com.ibm.collaboration.realtime.presence;

import java.util.EventListener;

/**
 * Receives the result of a presentity document's subscription.
 */
public interface DocumentSubscribeListener extends EventListener
{
	public void subscribed();

	public void subscribeFailed();
}
