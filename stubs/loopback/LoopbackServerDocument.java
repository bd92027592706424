// Part of the loopback: an in-process stand-in for the collaboration server and its service
// provider, since no real one can be had. Not part of the library; all calls are synchronous.
package loopback;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.internal.meeting.ServerDocument;
import com.ibm.collaboration.realtime.presence.PresenceServiceSubscribeEvent;
import com.ibm.collaboration.realtime.presence.server.ServerAttribute;

import java.util.Enumeration;

/**
 * The server attribute document of the loopback provider. On subscription the server sends each
 * of its attributes through attributeChanged, and later changes the same way.
 */
public class LoopbackServerDocument extends ServerDocument
{
	protected LoopbackServerDocument(PresentityKey key, RtcSession session)
	{
		super(key, session);
	}

	protected void addListenerToService()
	{
		_service.putPresentityListener(_key, this);
	}

	protected void removeListenerToService()
	{
		_service.removePresentityListener(_key);
	}

	protected void subscribeOnService()
	{
		LoopbackServer server = ((LoopbackSession)_session)._server;
		server._serverDocuments.add(this);
		subscribed(new PresenceServiceSubscribeEvent(_key));
		for (Enumeration e = server._serverAttributes.elements(); e.hasMoreElements();)
			attributeChanged((ServerAttribute)e.nextElement());
	}

	protected void unsubscribeFromService()
	{
		((LoopbackSession)_session)._server._serverDocuments.remove(this);
	}
}
