package com.ibm.collaboration.realtime;

import com.ibm.collaboration.realtime.presence.PresenceService;

/**
 * A session with an RTC server, as opened by a service provider.
 */
public interface RtcSession
{
	/**
	 * @return the "self" of this session
	 */
	public Self getSelf();

	/**
	 * @return the presence service of this session
	 */
	public PresenceService getPresenceService();
}
