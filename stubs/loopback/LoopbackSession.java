// Part of the loopback: an in-process stand-in for the collaboration server and its service
// provider, since no real one can be had. Not part of the library; all calls are synchronous.
package loopback;

import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.internal.presence.DocumentFactory;
import com.ibm.collaboration.realtime.internal.presence.person.PersonDocument;

/**
 * A session of one user's contact on the loopback server, as the provider opens it.
 */
public class LoopbackSession implements RtcSession
{
	static
	{
		DocumentFactory.registerDocument("Person Document", PersonDocument.class);
		DocumentFactory.registerDocument("Person Group Document", LoopbackPersonGroupDocument.class);
		DocumentFactory.registerDocument("Server Attribute Document", LoopbackServerDocument.class);
	}

	LoopbackServer _server;
	private LoopbackSelf _self;
	LoopbackPresenceService _presence;
	LoopbackMeetingService _meetings;
	LoopbackNotificationService _notifications;

	LoopbackSession(LoopbackServer server, String userId, String contactId, String displayName)
	{
		_server = server;
		_self = new LoopbackSelf(this, userId, contactId, displayName);
		_presence = new LoopbackPresenceService(this);
		_meetings = new LoopbackMeetingService(this);
		_notifications = new LoopbackNotificationService(this);
	}

	public LoopbackSelf getSelf()
	{
		return _self;
	}

	public LoopbackPresenceService getPresenceService()
	{
		return _presence;
	}

	public LoopbackMeetingService getMeetingService()
	{
		return _meetings;
	}

	public LoopbackNotificationService getNotificationService()
	{
		return _notifications;
	}

	/**
	 * The contact goes away and the presence service is released.
	 */
	public void logout()
	{
		_server._sessions.remove(this);
		_server.publish(_self.getKey().toString());
		_presence.release();
	}
}
