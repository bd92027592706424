/*
 * Presentity.subscribed and subscribeFailed call these methods, passing a SubscribeEvent whose
 * source is the presentity itself.
 */
package com.ibm.collaboration.realtime.presence;

import java.util.EventListener;

/**
 * Receives the result of a presentity's subscription.
 *
 * @see SubscribeAdapter
 */
public interface PresentityListener extends EventListener
{
	public void subscribed(SubscribeEvent event);

	public void subscribeFailed(SubscribeEvent event);
}
