/*
 * Callbacks for changes to the user's own presence: one for status, and for both capabilities and
 * locations a success and a failure callback for setting and for removing. Failure callbacks
 * receive the same event types as success, and the event's exception code carries the reason.
 */
package com.ibm.collaboration.realtime;

import java.util.EventListener;

/**
 * Receives the changes of my own status, capabilities and location.
 *
 * @see SelfAdapter
 */
public interface SelfListener extends EventListener
{
	public void myStatusChanged(SelfStatusEvent statusEvent);

	public void myCapabilityChanged(SelfCapabilityEvent capabilityEvent);

	public void setCapabilityFailed(SelfCapabilityEvent capabilityEvent);

	public void myCapabilityRemoved(SelfCapabilityEvent capabilityEvent);

	public void removeCapabilityFailed(SelfCapabilityEvent capabilityEvent);

	public void myLocationChanged(SelfLocationEvent locationEvent);

	public void setLocationFailed(SelfLocationEvent locationEvent);

	public void myLocationRemoved(SelfLocationEvent locationEvent);

	public void myLocationRemoveFailed(SelfLocationEvent locationEvent);
}
