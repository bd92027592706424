package com.ibm.collaboration.realtime.presence;

/**
 * SubscribeAdapter is an empty implementation of the PresentityListener interface. It
 * is provided as a convenience to facilitate implementing the PresentityListener without
 * writing boilerplate "do-nothing" callbacks.
 * 
 */
public class SubscribeAdapter implements PresentityListener
{

	/**
	 * Both callbacks do nothing; subclasses override only the ones they need.
	 */
	public void subscribed(SubscribeEvent event)
	{
	}

	public void subscribeFailed(SubscribeEvent event)
	{
	}

}
