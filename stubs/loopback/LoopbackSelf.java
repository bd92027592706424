// Part of the loopback: an in-process stand-in for the collaboration server and its service
// provider, since no real one can be had. Not part of the library; all calls are synchronous.
package loopback;

import com.ibm.collaboration.realtime.Location;
import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.SelfLocationEvent;
import com.ibm.collaboration.realtime.SelfStatusEvent;
import com.ibm.collaboration.realtime.internal.SelfImpl;
import com.ibm.collaboration.realtime.presence.person.Person;

/**
 * My own presence in a loopback session. It starts active; each request that succeeds goes
 * through SelfImpl's notify method, then to the server, so that watchers see it.
 */
public class LoopbackSelf extends SelfImpl
{
	/**
	 * The exception code of a refused request.
	 */
	static final int REFUSED = 1;

	LoopbackSelf(LoopbackSession session, String userId, String contactId, String displayName)
	{
		super(session);
		_key = new PresentityKey(userId);
		_contactId = contactId;
		_displayName = displayName;
		_status = Person.PERSON_STATUS_ACTIVE;
	}

	public void changeStatus(String status, String description)
	{
		setStatus(status);
		setStatusDescription(description);
		myStatusChanged(new SelfStatusEvent(this, this));
		publish();
	}

	/**
	 * A null value is refused.
	 */
	public void setCapability(String key, String value)
	{
		if (value == null)
		{
			setCapabilityFailed(key, value, REFUSED);
			return;
		}
		myCapabilityChanged(key, value);
		publish();
	}

	/**
	 * Removing an absent capability is refused.
	 */
	public void removeCapability(String key)
	{
		if (!_capabilities.exists(key))
		{
			removeCapabilityFailed(key, REFUSED);
			return;
		}
		myCapabilityRemoved(key);
		publish();
	}

	/**
	 * A null location is refused.
	 */
	public void setLocation(Location location)
	{
		if (location == null)
		{
			setLocationFailed(REFUSED);
			return;
		}
		_location = location;
		myLocationChanged(new SelfLocationEvent(this, this, 0));
		publish();
	}

	/**
	 * Refused when no location is set.
	 */
	public void removeLocation()
	{
		if (_location == null)
		{
			myLocationRemoveFailed(REFUSED);
			return;
		}
		_location = null;
		myLocationRemoved(0);
		publish();
	}

	private void publish()
	{
		((LoopbackSession)_rtcSession)._server.publish(_key.toString());
	}
}
