// Part of the loopback: an in-process stand-in for the collaboration server and its service
// provider, since no real one can be had. Not part of the library; all calls are synchronous.
package loopback;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.Self;
import com.ibm.collaboration.realtime.internal.presence.person.PersonDocument;
import com.ibm.collaboration.realtime.presence.PresenceServicePresentityEvent;
import com.ibm.collaboration.realtime.presence.person.Person;
import com.ibm.collaboration.realtime.presence.person.PersonContact;
import com.ibm.collaboration.realtime.presence.server.ServerAttribute;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The server: a directory of users, groups, sets and attributes, and the sessions logged in. A
 * user's presence is built from the Self of each of that user's sessions, and every change of it
 * goes as a fresh snapshot to the watchers of the user and of each group that holds the user.
 */
public class LoopbackServer
{
	Hashtable/*<String, String>*/ _users = new Hashtable();
	Hashtable/*<String, String[]>*/ _groups = new Hashtable();
	Vector/*<String>*/ _sets = new Vector();
	Hashtable/*<String, Hashtable<Integer, String>>*/ _attributes = new Hashtable();
	Hashtable/*<String, ServerAttribute>*/ _serverAttributes = new Hashtable();
	Vector/*<LoopbackSession>*/ _sessions = new Vector();
	Vector/*<LoopbackServerDocument>*/ _serverDocuments = new Vector();

	public void addUser(String id, String displayName)
	{
		_users.put(id, displayName);
		_attributes.put(id, new Hashtable());
	}

	public void addGroup(String id, String[] memberIds)
	{
		_groups.put(id, memberIds);
	}

	public void addSet(String address)
	{
		_sets.add(address);
	}

	public void setAttribute(String userId, int attributeId, String value)
	{
		((Hashtable)_attributes.get(userId)).put(Integer.valueOf(attributeId), value);
		publish(userId);
	}

	public void removeAttribute(String userId, int attributeId)
	{
		((Hashtable)_attributes.get(userId)).remove(Integer.valueOf(attributeId));
		publish(userId);
	}

	public void setServerAttribute(String name, String value)
	{
		ServerAttribute attribute = new ServerAttribute(name, value);
		_serverAttributes.put(name, attribute);
		Enumeration e = ((Vector)_serverDocuments.clone()).elements();
		while (e.hasMoreElements())
			((LoopbackServerDocument)e.nextElement()).attributeChanged(attribute);
	}

	/**
	 * @throws IllegalArgumentException for a user not in the directory
	 */
	public LoopbackSession login(String userId, String contactId)
	{
		if (!_users.containsKey(userId))
			throw new IllegalArgumentException("unknown user: " + userId);
		LoopbackSession session = new LoopbackSession(this, userId, contactId, (String)_users.get(userId));
		_sessions.add(session);
		publish(userId);
		return session;
	}

	public void sendAdminMessage(String message)
	{
		Enumeration e = ((Vector)_sessions.clone()).elements();
		while (e.hasMoreElements())
			((LoopbackSession)e.nextElement())._notifications.adminMessage(message);
	}

	public void sendNotification(String userId, String message)
	{
		Enumeration e = sessionsOf(userId).elements();
		while (e.hasMoreElements())
			((LoopbackSession)e.nextElement())._notifications.notification(message);
	}

	/**
	 * The server goes down: every session's presence service is told.
	 */
	public void stop()
	{
		Enumeration e = ((Vector)_sessions.clone()).elements();
		while (e.hasMoreElements())
			((LoopbackSession)e.nextElement())._presence.serviceDown();
	}

	/**
	 * @return the sessions of the user, empty when the user is not logged in
	 */
	Vector/*<LoopbackSession>*/ sessionsOf(String userId)
	{
		Vector sessions = new Vector();
		Enumeration e = _sessions.elements();
		while (e.hasMoreElements())
		{
			LoopbackSession session = (LoopbackSession)e.nextElement();
			if (session.getSelf().getKey().toString().equals(userId))
				sessions.add(session);
		}
		return sessions;
	}

	/**
	 * A fresh snapshot of a user's presence: one contact per session, the directory's display
	 * name and attributes.
	 */
	PersonDocument snapshot(String userId)
	{
		PersonDocument document = new PersonDocument();
		document.setDisplayName((String)_users.get(userId));
		Enumeration e = sessionsOf(userId).elements();
		while (e.hasMoreElements())
		{
			Self self = ((LoopbackSession)e.nextElement()).getSelf();
			document.addContact(new PersonContact(self.getContactId(), self.getStatus(),
					self.getStatusDescription(), self.getLocation(), null, self.getCapabilities()));
		}
		Hashtable attributes = (Hashtable)_attributes.get(userId);
		for (Enumeration keys = attributes.keys(); keys.hasMoreElements();)
		{
			Integer id = (Integer)keys.nextElement();
			document.setAttribute(id.intValue(), (String)attributes.get(id));
		}
		return document;
	}

	/**
	 * Online: some session of the user whose status is not offline.
	 */
	boolean isOnline(String userId)
	{
		Enumeration e = sessionsOf(userId).elements();
		while (e.hasMoreElements())
		{
			if (!Person.PERSON_STATUS_OFFLINE.equals(((LoopbackSession)e.nextElement()).getSelf().getStatus()))
				return true;
		}
		return false;
	}

	/**
	 * Sends the user's presence to its watchers and to the watchers of its groups.
	 */
	void publish(String userId)
	{
		PresenceServicePresentityEvent event =
			new PresenceServicePresentityEvent(new PresentityKey(userId), snapshot(userId));
		Vector sessions = (Vector)_sessions.clone();
		for (Enumeration e = sessions.elements(); e.hasMoreElements();)
			((LoopbackSession)e.nextElement())._presence.contentChanged(event);
		for (Enumeration groups = _groups.keys(); groups.hasMoreElements();)
		{
			String groupId = (String)groups.nextElement();
			if (!Arrays.asList((String[])_groups.get(groupId)).contains(userId))
				continue;
			for (Enumeration e = sessions.elements(); e.hasMoreElements();)
				((LoopbackSession)e.nextElement())._presence.groupMemberChanged(new PresentityKey(groupId), event);
		}
	}
}
