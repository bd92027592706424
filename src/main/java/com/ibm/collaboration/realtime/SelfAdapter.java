package com.ibm.collaboration.realtime;

/**
 * <p>
 * An adapter class for receiving self events.
 * </p><p>
 * The methods in this class are empty; this class is provided as a convenience for easily
 * creating listeners by extending this class and overriding only the methods of interest.
 * </p>
 */
public class SelfAdapter implements SelfListener
{
  /**
   * Called when you have changed your status.
   */
  public void myStatusChanged(SelfStatusEvent statusEvent) {}

  /**
   * Called when your capabilities have changed.
   */
  public void myCapabilityChanged(SelfCapabilityEvent capabilityEvent) {}

  /**
   * Called when you failed to update your capabilities.
   */
  public void setCapabilityFailed(SelfCapabilityEvent capabilityEvent) {}

  /**
   * Called when you have removed a capability.
   */
  public void myCapabilityRemoved(SelfCapabilityEvent capabilityEvent) {}

  /**
   * Called when you have failed to remove a capability.
   */
  public void removeCapabilityFailed(SelfCapabilityEvent capabilityEvent) {}

  /**
   * Called when your location has changed.
   */
  public void myLocationChanged(SelfLocationEvent locationEvent) {}

  /**
   * Called when you have failed to change your location.
   */
  public void setLocationFailed(SelfLocationEvent locationEvent) {}

  /**
   * Called when you have removed your location.
   */
  public void myLocationRemoved(SelfLocationEvent locationEvent) {}

  /**
   * Called when you have failed to remove your location.
   */
  public void myLocationRemoveFailed(SelfLocationEvent locationEvent) {}
}
