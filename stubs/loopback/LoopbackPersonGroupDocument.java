// Part of the loopback: an in-process stand-in for the collaboration server and its service
// provider, since no real one can be had. Not part of the library; all calls are synchronous.
package loopback;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.internal.presence.group.PersonGroupDocument;
import com.ibm.collaboration.realtime.internal.presence.person.PersonDocument;
import com.ibm.collaboration.realtime.presence.PresenceServicePresentityEvent;
import com.ibm.collaboration.realtime.presence.person.Person;

/**
 * The group document of the loopback provider. Each online member has a PersonDocument, kept in
 * _activePersons and listened to by this document, whose events reach the group through
 * PersonGroupDocument.
 */
public class LoopbackPersonGroupDocument extends PersonGroupDocument
{
	protected LoopbackPersonGroupDocument(PresentityKey key, RtcSession session)
	{
		// PersonGroupDocument declares no constructor, so the fields are set here.
		_key = key;
		_session = session;
		_service = session.getPresenceService();
	}

	public void groupSnapshotReceived(PresenceServicePresentityEvent[] events)
	{
		Person[] persons = new Person[events.length];
		for (int i = 0; i < events.length; i++)
		{
			PersonDocument document = new PersonDocument(events[i].getKey(), _session);
			document.contentChanged(events[i]);
			document.addDocumentListener(this);
			_activePersons.put(events[i].getKey(), document);
			persons[i] = new Person(events[i].getKey(), _session, document);
		}
		sendSnapshotEvent(persons);
	}

	/**
	 * Feeds each member's document, making one when the member comes online.
	 */
	public void groupMembersStatusChanged(PresenceServicePresentityEvent[] events)
	{
		for (int i = 0; i < events.length; i++)
		{
			PersonDocument document = (PersonDocument)_activePersons.get(events[i].getKey());
			if (document == null)
			{
				if (!((LoopbackSession)_session)._server.isOnline(events[i].getKey().toString()))
					continue;
				document = new PersonDocument(events[i].getKey(), _session);
				document.addDocumentListener(this);
				_activePersons.put(events[i].getKey(), document);
			}
			document.contentChanged(events[i]);
		}
	}
}
