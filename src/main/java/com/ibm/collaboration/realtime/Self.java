/*
 * A read-only view of the signed-in user: key, contact ID, display name, status, location,
 * capabilities and the session it belongs to. Changes to these reach code only through
 * SelfListener callbacks added and removed here.
 */
package com.ibm.collaboration.realtime;

/**
 * Represents "myself" on the RTC server: my key, status, capabilities and location.
 *
 * @see com.ibm.collaboration.realtime.internal.SelfImpl
 */
public interface Self
{
	public PresentityKey getKey();

	public String getContactId();

	public String getDisplayName();

	public String getStatus();

	public String getStatusDescription();

	public Location getLocation();

	public CapabilitiesList getCapabilities();

	public RtcSession getSession();

	public void addSelfListener(SelfListener selfListener);

	public void removeSelfListener(SelfListener selfListener);
}
