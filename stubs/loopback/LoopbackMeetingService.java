// Part of the loopback: an in-process stand-in for the collaboration server and its service
// provider, since no real one can be had. Not part of the library; all calls are synchronous.
package loopback;

import com.ibm.collaboration.realtime.internal.meeting.MeetingServiceImpl;
import com.ibm.collaboration.realtime.meeting.MeetingParticipant;

/**
 * The meeting service of a loopback session: it creates meetings and hands the invitations for
 * this session to the invitation handlers.
 */
public class LoopbackMeetingService extends MeetingServiceImpl
{
	LoopbackMeetingService(LoopbackSession session)
	{
		super(session);
	}

	/**
	 * @param capacity the most members at once, 0 for no limit
	 */
	public LoopbackMeeting createMeeting(String name, int capacity)
	{
		return new LoopbackMeeting(name, (LoopbackSession)_rtcSession, capacity);
	}

	/**
	 * An invitation to a meeting for this session: the handlers get this session's own meeting
	 * object for it.
	 */
	void invited(LoopbackMeeting to, MeetingParticipant from, String message)
	{
		LoopbackMeeting meeting = new LoopbackMeeting(to, (LoopbackSession)_rtcSession);
		notifyInvitationHandlers(meeting, from, message, to._capacity, to._capacity > 0);
	}
}
