// The README example: two users on the loopback, the in-process stand-in for the collaboration
// server in stubs/. Alice watches Bob as a person and through a group, sees his status and a
// capability change, and invites him to a meeting that his invitation handler joins.
// Run after the build: java -cp target/classes example/Example.java

import com.ibm.collaboration.realtime.CapabilitiesList;
import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.meeting.InviteResponseEvent;
import com.ibm.collaboration.realtime.meeting.InviteResponseListener;
import com.ibm.collaboration.realtime.meeting.MeetingParticipant;
import com.ibm.collaboration.realtime.presence.person.ContactCapabilityEvent;
import com.ibm.collaboration.realtime.presence.person.ContactStatusEvent;
import com.ibm.collaboration.realtime.presence.person.Person;
import com.ibm.collaboration.realtime.presence.person.PersonEvent;
import com.ibm.collaboration.realtime.presence.person.PersonGroup;
import com.ibm.collaboration.realtime.presence.person.PersonGroupAdapter;
import com.ibm.collaboration.realtime.presence.person.PersonGroupEvent;

import loopback.LoopbackMeeting;
import loopback.LoopbackServer;
import loopback.LoopbackSession;

public class Example
{
	public static void main(String[] args)
	{
		// Both users and the group exist before either session logs in; bob is the group's only
		// member, so every group event below is about him.
		LoopbackServer server = new LoopbackServer();
		server.addUser("alice", "Alice Smith");
		server.addUser("bob", "Bob Jones");
		server.addGroup("team", new String[] { "bob" });
		LoopbackSession alice = server.login("alice", "alice@desk");
		LoopbackSession bob = server.login("bob", "bob@desk");

		// One adapter serves both the Person and the PersonGroup, which is why print tells person
		// events from group events by getGroup; callbacks not overridden are left as the adapter
		// has them.
		PersonGroupAdapter printer = new PersonGroupAdapter()
		{
			public void turnedOnline(PersonEvent e)
			{
				print(e, "is online");
			}

			public void statusChanged(ContactStatusEvent e)
			{
				print(e, "is " + e.getStatus() + " (" + e.getStatusDescription() + ")");
			}

			public void capabilityChanged(ContactCapabilityEvent e)
			{
				print(e, "has " + e.getCapabilityId() + " = " + e.getCapability());
			}

			public void groupSnapshotReceived(PersonGroupEvent e)
			{
				// The cast assumes the event's source is the group; printer receives group
				// snapshots only through team.
				for (Person p : e.getPersons())
					System.out.println("group " + ((PersonGroup)e.getSource()).getKey() + " snapshot: " + p.getDisplayName());
			}
		};
		// The listener is added before subscribe, so events raised while subscribing already reach
		// it.
		Person bobWatched = new Person(new PresentityKey("bob"), alice);
		bobWatched.addPersonListener(printer);
		bobWatched.subscribe();
		PersonGroup team = new PersonGroup(new PresentityKey("team"), alice);
		team.addPersonGroupListener(printer);
		team.subscribe();

		// These changes come after Alice's subscriptions, so printer can report them as changes of
		// bob.
		bob.getSelf().changeStatus(Person.PERSON_STATUS_BUSY, "in a call");
		bob.getSelf().setCapability(CapabilitiesList.AUDIO_VIDEO, "yes");

		// The handler runs for bob: the name printed first is the self of the meeting's session,
		// the cast assumes the loopback meeting type, and returning true takes the invitation so
		// no later handler is asked.
		bob.getMeetingService().registerInvitationHandler(e ->
		{
			System.out.println(e.getMeeting().getSession().getSelf().getDisplayName() + " invited by "
					+ e.getFrom().getDisplayName() + ": " + e.getMessage());
			((LoopbackMeeting)e.getMeeting()).join();
			return true;
		});
		LoopbackMeeting meeting = alice.getMeetingService().createMeeting("planning", 0);
		meeting.addInviteResponseListener(new InviteResponseListener()
		{
			// Only acceptances are printed; declined and failed answers are ignored.
			public void invitationAccepted(InviteResponseEvent e)
			{
				System.out.println(e.getParticipant().getDisplayName() + " accepted");
			}

			public void invitationDeclined(InviteResponseEvent e)
			{
			}

			public void invitationFailed(InviteResponseEvent e)
			{
			}
		});
		// Alice joins her own meeting before inviting.
		meeting.join();
		meeting.inviteParticipants(new PresentityKey[] { new PresentityKey("bob") }, "Planning now?");

		// The listing runs after inviteParticipants returns, so it shows bob only if his handler
		// has joined by then.
		System.out.println("participants of " + meeting.getMeetingName() + ":");
		for (MeetingParticipant p : meeting.getParticipants())
			System.out.println("  " + p.getDisplayName() + " <" + p.getContactId() + ">");
	}

	private static void print(PersonEvent e, String what)
	{
		// A person event prints "person: " and the display name; one received through team prints
		// "group " followed by the group's key, e.g. "group team: ... is online".
		String via = e.getGroup() == null ? "person" : "group " + e.getGroup().getKey();
		System.out.println(via + ": " + e.getPerson().getDisplayName() + " " + what);
	}
}
