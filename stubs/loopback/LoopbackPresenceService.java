// Part of the loopback: an in-process stand-in for the collaboration server and its service
// provider, since no real one can be had. Not part of the library; all calls are synchronous.
package loopback;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.internal.presence.PresenceServiceImpl;
import com.ibm.collaboration.realtime.presence.PresenceServiceGroupListener;
import com.ibm.collaboration.realtime.presence.PresenceServicePresentityEvent;
import com.ibm.collaboration.realtime.presence.PresenceServicePresentityListener;

import java.util.Vector;

/**
 * The presence requests of a loopback session, answered through PresenceServiceImpl's send
 * methods. A presentity or group is watched while its listener is put here.
 */
public class LoopbackPresenceService extends PresenceServiceImpl
{
	private LoopbackServer _server;
	private Vector/*<String>*/ _joinedSets = new Vector();

	LoopbackPresenceService(LoopbackSession session)
	{
		super(session);
		_server = session._server;
	}

	public void subscribeOnPresentity(PresentityKey key)
	{
		if (!_server._users.containsKey(key.toString()))
		{
			sendSubscribeFailedPresentity(key);
			return;
		}
		sendSubscribedPresentity(key);
		contentChanged(new PresenceServicePresentityEvent(key, _server.snapshot(key.toString())));
	}

	/**
	 * Nothing to ask: updates stop when the listener of the key is removed.
	 */
	public void unsubscribePresentity(PresentityKey key)
	{
	}

	/**
	 * Answers with the group's snapshot: one event per online member.
	 */
	public void subscribeOnGroup(PresentityKey key)
	{
		String[] members = (String[])_server._groups.get(key.toString());
		if (members == null)
		{
			sendSubscribeFailedGroup(key);
			return;
		}
		sendSubscribedGroup(key);
		Vector online = new Vector();
		for (int i = 0; i < members.length; i++)
		{
			if (_server.isOnline(members[i]))
				online.add(new PresenceServicePresentityEvent(new PresentityKey(members[i]), _server.snapshot(members[i])));
		}
		PresenceServicePresentityEvent[] events = new PresenceServicePresentityEvent[online.size()];
		online.toArray(events);
		((PresenceServiceGroupListener)_groupListeners.get(key)).groupSnapshotReceived(events);
	}

	/**
	 * Nothing to ask: updates stop when the listener of the group is removed.
	 */
	public void unsubscribeGroup(PresentityKey key)
	{
	}

	/**
	 * Joins a set of the server's; an unknown set fails.
	 */
	public void subscribeOnSet(String setAddress)
	{
		if (!_server._sets.contains(setAddress))
		{
			sendSubscribeFailedSet(setAddress);
			return;
		}
		_joinedSets.add(setAddress);
		sendSubscribedSet(setAddress);
	}

	/**
	 * Leaves a joined set; a set not joined fails.
	 */
	public void removeFromSet(String setAddress)
	{
		if (!_joinedSets.remove(setAddress))
		{
			sendRemoveFromSetFailed(setAddress);
			return;
		}
		sendRemovedFromSet(setAddress);
	}

	void contentChanged(PresenceServicePresentityEvent event)
	{
		PresenceServicePresentityListener listener =
			(PresenceServicePresentityListener)_presentityListeners.get(event.getKey());
		if (listener != null)
			listener.contentChanged(event);
	}

	void groupMemberChanged(PresentityKey group, PresenceServicePresentityEvent event)
	{
		PresenceServiceGroupListener listener = (PresenceServiceGroupListener)_groupListeners.get(group);
		if (listener != null)
			listener.groupMembersStatusChanged(new PresenceServicePresentityEvent[] { event });
	}
}
