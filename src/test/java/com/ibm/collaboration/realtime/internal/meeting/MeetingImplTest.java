/*
 * Drives meetings through a loopback server. alice creates the meetings, and bob, carol and dave
 * each log in with an invitation handler that stores every invitation. Inviting a user yields that
 * user's side of the meeting through the stored invitation, so each test holds one LoopbackMeeting
 * per participant and checks what each side's Recorder sees. The tests cover tool de-duplication,
 * join order and capacity, invitation routing and replies, and attribute propagation.
 */
package com.ibm.collaboration.realtime.internal.meeting;

import static org.junit.Assert.*;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.Recorder;
import com.ibm.collaboration.realtime.meeting.InvitationEvent;
import com.ibm.collaboration.realtime.meeting.InviteResponseEvent;
import com.ibm.collaboration.realtime.meeting.InviteResponseListener;
import com.ibm.collaboration.realtime.meeting.MediaInfo;
import com.ibm.collaboration.realtime.meeting.MeetingAttributeListener;
import com.ibm.collaboration.realtime.meeting.MeetingParticipant;
import com.ibm.collaboration.realtime.meeting.MeetingService;
import com.ibm.collaboration.realtime.meeting.MyMeetingStatusListener;
import com.ibm.collaboration.realtime.meeting.ParticipantsEvent;
import com.ibm.collaboration.realtime.meeting.ParticipantsListener;
import com.ibm.collaboration.realtime.meeting.Tool;
import com.ibm.collaboration.realtime.meeting.ToolsEvent;
import com.ibm.collaboration.realtime.meeting.ToolsListener;

import java.util.ArrayList;
import java.util.List;

import loopback.LoopbackMeeting;
import loopback.LoopbackServer;
import loopback.LoopbackSession;

import org.junit.Before;
import org.junit.Test;

public class MeetingImplTest
{
	private LoopbackServer server = new LoopbackServer();
	private LoopbackSession alice;
	/**
	 * All handlers share this list, so invitations are stored in the order they are taken, whoever
	 * takes them.
	 */
	private List<InvitationEvent> invitations = new ArrayList<InvitationEvent>();

	@Before
	public void logIn()
	{
		server.addUser("alice", "ALICE");
		alice = server.login("alice", "alice-1");
		for (String user : new String[] { "bob", "carol", "dave" })
		{
			server.addUser(user, user.toUpperCase());
			// The handler returns the result of add, which is always true for an ArrayList, so
			// these handlers take every invitation.
			server.login(user, user + "-1").getMeetingService().registerInvitationHandler(e -> invitations.add(e));
		}
	}

	private LoopbackMeeting invite(LoopbackMeeting meeting, String user)
	{
		meeting.inviteParticipants(new PresentityKey[] { new PresentityKey(user) }, "come");
		// Relies on the invitee's handler having run inside inviteParticipants, so the last stored
		// invitation is this one.
		return (LoopbackMeeting)invitations.get(invitations.size() - 1).getMeeting();
	}

	private Recorder listenToStatusAndParticipants(LoopbackMeeting meeting)
	{
		Recorder recorder = new Recorder();
		// One Recorder sits behind both proxies, so status and participant events land in one
		// ordered list.
		meeting.addMyStatusListener(recorder.as(MyMeetingStatusListener.class));
		meeting.addParticipantsListener(recorder.as(ParticipantsListener.class));
		return recorder;
	}

	@Test
	public void toolsAddedOnceByMediaNameAndRemoved()
	{
		LoopbackMeeting meeting = alice.getMeetingService().createMeeting("plans", 0);
		Recorder recorder = new Recorder();
		meeting.addToolsListener(recorder.as(ToolsListener.class));
		Tool chat = new Tool(new MediaInfo("chat"));
		Tool board = new Tool(new MediaInfo("board"));
		// The second chat tool is a duplicate by media name, so only chat and board are reported
		// as added.
		meeting.addTools(new Tool[] { chat, board, new Tool(new MediaInfo("chat")) });
		assertArrayEquals(new Tool[] { chat, board }, ((ToolsEvent)recorder.last()).getTools());
		// A board is already present, so nothing is added, yet the event still fires with an empty
		// array.
		meeting.addTools(new Tool[] { new Tool(new MediaInfo("board")) });
		assertEquals(0, ((ToolsEvent)recorder.last()).getTools().length);
		meeting.removeTools(new Tool[] { chat });
		assertArrayEquals(new Tool[] { board }, meeting.getTools());
	}

	@Test
	public void joinAndLeave()
	{
		// With capacity 3, alice, bob and carol fit, so dave's later join is refused.
		LoopbackMeeting aliceSide = alice.getMeetingService().createMeeting("plans", 3);
		LoopbackMeeting bobSide = invite(aliceSide, "bob");
		LoopbackMeeting carolSide = invite(aliceSide, "carol");
		LoopbackMeeting daveSide = invite(aliceSide, "dave");
		Recorder aliceEvents = listenToStatusAndParticipants(aliceSide);
		Recorder bobEvents = listenToStatusAndParticipants(bobSide);
		Recorder daveEvents = listenToStatusAndParticipants(daveSide);
		// No one has joined yet, so alice's side has no partners.
		assertEquals(0, aliceSide.getPartners().length);

		aliceSide.join();
		bobSide.join();
		// alice joins first and so also gets sessionCreated. Bob's later join reaches her as
		// participantsJoined.
		assertEquals(List.of("sessionCreated", "joined", "participantsJoined"), aliceEvents.calls);
		assertEquals("bob", ((ParticipantsEvent)aliceEvents.last()).getParticipants()[0].getKey().toString());
		assertEquals(List.of("joined", "participantsJoined"), bobEvents.calls);
		// Partners exclude bob himself, while getParticipants counts both members.
		MeetingParticipant[] partners = bobSide.getPartners();
		assertEquals(1, partners.length);
		assertEquals("ALICE", partners[0].getDisplayName());
		assertEquals(2, bobSide.getParticipants().length);

		carolSide.join();
		// carol's join brings the meeting to three participants, and bob's fourth recorded call is
		// the upgrade to n-way.
		assertEquals("upgradedToNWay", bobEvents.calls.get(3));
		daveSide.join();
		// dave gets only joinFailed: no joined or participant events reach a refused joiner.
		assertEquals(List.of("joinFailed"), daveEvents.calls);
		assertFalse(daveSide.isJoined());

		// Cleared so that only the events caused by bob leaving remain.
		aliceEvents.clear();
		bobSide.leave();
		assertEquals("left", bobEvents.calls.get(bobEvents.calls.size() - 1));
		assertEquals(List.of("participantsLeft"), aliceEvents.calls);
		assertNull(aliceSide.getParticipant(new PresentityKey("bob")));
		// alice and carol remain after bob leaves.
		assertEquals(2, aliceSide.getParticipants().length);
	}

	@Test
	public void invitationsGoToTheFirstHandlerThatTakesThemAndAreAnswered()
	{
		server.addUser("erin", "ERIN");
		server.addUser("frank", "FRANK");
		MeetingService erin = server.login("erin", "erin-1").getMeetingService();
		List<String> asked = new ArrayList<String>();
		// add always returns true, so this handler returns false and leaves the invitation for the
		// next handler.
		erin.registerInvitationHandler(e -> !asked.add("leaves it"));
		// Returns true after storing the event, so this handler takes the invitation and the third
		// handler is never asked.
		erin.registerInvitationHandler(e -> asked.add("takes it") && invitations.add(e));
		erin.registerInvitationHandler(e -> asked.add("never asked"));

		LoopbackMeeting meeting = alice.getMeetingService().createMeeting("plans", 5);
		Recorder responses = new Recorder();
		meeting.addInviteResponseListener(responses.as(InviteResponseListener.class));
		// erin's second handler takes her invitation and bob's handler stores his. frank has a
		// user but no login, so his invitation fails.
		meeting.inviteParticipants(new PresentityKey[] { new PresentityKey("erin"), new PresentityKey("bob"),
				new PresentityKey("frank") }, "come");
		// Only erin's handlers append to asked. bob's invitation lands in the shared list after
		// erin's, at index 1.
		assertEquals(List.of("leaves it", "takes it"), asked);
		InvitationEvent toErin = invitations.get(0);
		assertEquals("come", toErin.getMessage());
		assertEquals(new PresentityKey("alice"), toErin.getFrom().getKey());
		assertEquals(5, toErin.getCapacity());
		// The capacity of 5 given at creation arrives with the invitation, marked as enforced.
		assertTrue(toErin.isCapacityEnforced());
		// Only frank's failure has been reported so far. Acceptance and decline come from the
		// invitees' later actions.
		assertEquals(List.of("invitationFailed"), responses.calls);

		((LoopbackMeeting)toErin.getMeeting()).join();
		((LoopbackMeeting)invitations.get(1).getMeeting()).decline();
		// Joining from erin's side counts as accepting, and bob's side, at invitations index 1,
		// declines.
		assertEquals(List.of("invitationFailed", "invitationAccepted", "invitationDeclined"), responses.calls);
		assertEquals("bob", ((InviteResponseEvent)responses.last()).getParticipant().getKey().toString());
	}

	@Test
	public void attributesReachEveryMember()
	{
		LoopbackMeeting aliceSide = alice.getMeetingService().createMeeting("plans", 0);
		LoopbackMeeting bobSide = invite(aliceSide, "bob");
		aliceSide.join();
		bobSide.join();
		Recorder recorder = new Recorder();
		bobSide.addAttributesListener(recorder.as(MeetingAttributeListener.class));
		// The attribute is set on alice's side but reaches bob's listener, which receives bob's
		// meeting as its argument.
		aliceSide.setMeetingAttribute("topic", "budget");
		assertEquals(List.of("attributeChanged"), recorder.calls);
		assertSame(bobSide, recorder.last());
		assertEquals("budget", bobSide.getMeetingAttribute("topic"));
		assertEquals("budget", aliceSide.getMeetingAttribute("topic"));
	}
}
