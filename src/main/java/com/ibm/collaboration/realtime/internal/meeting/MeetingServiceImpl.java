package com.ibm.collaboration.realtime.internal.meeting;

import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.meeting.InvitationEvent;
import com.ibm.collaboration.realtime.meeting.InvitationHandler;
import com.ibm.collaboration.realtime.meeting.Meeting;
import com.ibm.collaboration.realtime.meeting.MeetingParticipant;
import com.ibm.collaboration.realtime.meeting.MeetingService;

import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Internal Interface implemented by Service Providers.
 */
public abstract class MeetingServiceImpl implements MeetingService
{
	protected Vector _invitationHandlers; 

	protected RtcSession _rtcSession;  

	private static final Logger _logger = 
		Logger.getLogger( MeetingServiceImpl.class.getName() );

	public MeetingServiceImpl( RtcSession session )
	{
		_rtcSession = session;  			
		_invitationHandlers = new Vector( 1 );
	}
	

	/**
	 * Get the RTC session associated with this service.
	 *
	 * @return The RTC session.
	 */
	public RtcSession getRtcSession() 
	{
		return _rtcSession;
	}

	/**
	 * Register an invitation handler for all meetings joined by this
	 * meeting service.
	 *
	 * @param handler The invitation handler to be registered.
	 */
	public synchronized void registerInvitationHandler(InvitationHandler handler)
	{
		// Copy-and-swap under the lock. Handlers may register or unregister while an invitation is
		// being delivered, because delivery iterates its own clone.
		Vector temp = (Vector) _invitationHandlers.clone();
		temp.add(handler);
		_invitationHandlers = temp;
	}

	/**
	 * Unregister an existing invitation handler for this meeting.
	 *
	 * @param handler The invitation handler to be unregistered.
	 */
	public synchronized void unregisterInvitationHandler(InvitationHandler handler)
	{
		Vector temp = (Vector) _invitationHandlers.clone();
		temp.remove(handler);
		_invitationHandlers = temp;
	}

	/**
	 * Notify the invitation handlers of an invitation, stopping at the
	 * first handler that accepts it.
	 */
	protected void notifyInvitationHandlers( Meeting meeting, 
 											  MeetingParticipant from,
 											  String message, 
 											  int capacity, 
 											  boolean enforceCapacity )
  	{
		Vector handlers = (Vector)_invitationHandlers.clone();

		InvitationEvent evt = new InvitationEvent( 
			this, meeting, from, message, capacity, enforceCapacity );

		Iterator iter = handlers.iterator();
		while( iter.hasNext() ) 
		{
			// Handlers are asked in registration order. The first to return true takes the
			// invitation and later ones are not asked. If none accepts, nothing further happens
			// here.
			if( ((InvitationHandler)iter.next()).invitationReceived(evt) )
			{
				break;
			}
		}
  	}
}
