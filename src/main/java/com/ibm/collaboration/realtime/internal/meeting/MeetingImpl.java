package com.ibm.collaboration.realtime.internal.meeting;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.Self;
import com.ibm.collaboration.realtime.meeting.InviteResponseEvent;
import com.ibm.collaboration.realtime.meeting.InviteResponseListener;
import com.ibm.collaboration.realtime.meeting.Meeting;
import com.ibm.collaboration.realtime.meeting.MeetingAttributeListener;
import com.ibm.collaboration.realtime.meeting.MeetingParticipant;
import com.ibm.collaboration.realtime.meeting.MyMeetingStatusEvent;
import com.ibm.collaboration.realtime.meeting.MyMeetingStatusListener;
import com.ibm.collaboration.realtime.meeting.ParticipantsEvent;
import com.ibm.collaboration.realtime.meeting.ParticipantsListener;
import com.ibm.collaboration.realtime.meeting.Tool;
import com.ibm.collaboration.realtime.meeting.ToolsEvent;
import com.ibm.collaboration.realtime.meeting.ToolsListener;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds a meeting's tools, participants, attributes and listener lists. Each listener list is
 * copy-on-write: add and remove swap in a fresh copy under the object lock, and every notify
 * method iterates its own clone. Listeners may therefore add or remove listeners from inside a
 * callback without disturbing the current delivery.
 */
public abstract class MeetingImpl implements Meeting
{

	// name of the meeting
	protected String _meetingName;
	protected Vector _tools;
	protected Vector _participants;
	protected Vector _myMeetingStatusListeners;
	protected Vector _inviteListeners;
	protected Vector _participantsListeners;
	protected Vector _toolsListeners;
	protected Vector _attrListeners;
	protected Hashtable _attributes = new Hashtable(1);
	
	protected RtcSession _session;

	protected boolean _isJoined;
 
	/**
	 * Creates a meeting with the given name in the given session.
	 */
	protected MeetingImpl(String name, RtcSession session) 
	{
		_tools = new Vector(1);
		_myMeetingStatusListeners = new Vector(1);
		_inviteListeners = new Vector( 1 );
		_participantsListeners = new Vector( 1 );
		_toolsListeners = new Vector( 1 );
		_attrListeners = new Vector( 1 );

		_meetingName = name;
	
		_participants = new Vector( 1 );
		_session = session;

	}
	
	/**
	 * Return whether the meeting is joined (true) or not.
	 */
	public boolean isJoined()
	{
		return _isJoined;
	}

	/**
	 * Tools are identified by media name. Returns the first match, or null if none.
	 */
	protected Tool getTool( String mediaName ) 
	{
		Iterator iter = _tools.iterator();
		Tool tool;
		while( iter.hasNext() ) 
		{
		  tool = (Tool)iter.next();
	
		  if( tool.getMediaInfo().getMediaName().equals(mediaName) ) 
		  {
			return tool;
		  }
		}
	
		return null;
	  }
	  

	/**
	 * Get the name of the meeting.
	 *
	 * @return The name of the meeting.
	 */
	public String getMeetingName() 
	{
		return _meetingName;
	}
	
    public void setMeetingName( String meetingName )
    {
        _meetingName = meetingName;
    }


	/**
	 * Returns the RTC session associated with the object.
	 *
	 * @return The RTC session.
	 */
	public RtcSession getSession() 
	{
		return _session;
	}

	/**
	 * Adds one or more tools to the meeting. Notifications of these
	 * additions are received by registered <code>ToolsListener</code>s.
	 *
	 * @param tools The list of objects to be added.
	 */
	public void addTools( Tool[] tools ) 
	{
		addTools( tools, true );
	}

	protected void addTools( Tool[] tools, boolean sendToUs ) 
	{
		Vector added = new Vector(tools.length);
		
		int i;
		for( i = 0; i < tools.length; i++ ) 
		{
		  // Checked against _tools, which grows inside this loop. If two tools in one call share a
		  // media name, only the first is added.
		  if( getTool(tools[i].getMediaInfo().getMediaName()) == null ) 
		  {
			_tools.add( tools[i] );
			added.add(tools[i]);
		  }
		}

		// With sendToUs false the tools are added silently. With true, listeners are notified even
		// when every tool was a duplicate, with an empty array.
		if( sendToUs ) 
		{
			Tool[] addedArray = new Tool[added.size()];
			
			added.toArray(addedArray);
			notifyToolsAdded( addedArray );
		}
	}
	
	/**
	 * Removes one or more tools from the meeting.
	 *
	 * @param tools The list of tools to be removed.
	 */
	public void removeTools( Tool[] tools ) 
	{
		int i;
		for( i = 0; i < tools.length; i++ ) 
		{
			// Removal is by equals, first match per element. Tools not present are ignored, and no
			// listener is notified.
			_tools.remove( tools[i] );
		}
	}

	/**
	 * Returns an array of the current tools.
	 *
	 * @return The array of tools.
	 */
	public Tool[] getTools() 
	{
		Tool[] toolList = new Tool[_tools.size()];
		_tools.toArray( toolList );

		return toolList;
	}
	
	/**
	 * Returns an array of all the current participants.
	 *
	 * @return The array of meeting participants.
	 */
	public MeetingParticipant[] getParticipants() 
	{
		return participantsVectorToArray( _participants );
	}

	/**
	 * Returns an array of all the current participants. The calling
	 * user is not included in this list.
	 *
	 * @return The array of meeting participants.
	 */
	public MeetingParticipant[] getPartners() 
	{
		// A meeting not joined reports no partners, even if participants are listed.
		if( !_isJoined )
		{
			return new MeetingParticipant[0];
		}
		
		// Cloned so that removing myself leaves _participants unchanged.
		Vector list = (Vector) _participants.clone();
		
		Self s = _session.getSelf();
		// Only an element equal to a participant built from my key and contact ID with an empty
		// display name is removed, and only its first occurrence.
		list.removeElement( new MeetingParticipant( s.getKey(), s.getContactId(), "" ) );
		
		return participantsVectorToArray( list );
	}

	public MeetingParticipant getParticipant( PresentityKey key ) 
	{
		Iterator iter = _participants.iterator();
		MeetingParticipant participant;
		while( iter.hasNext() ) 
		{
		  participant = (MeetingParticipant)iter.next();
	
		  // Compared from the argument side, so key must not be null.
		  if( key.equals(participant.getKey()) ) 
		  {
			return participant;
		  }
		}
	
		return null;
	  }
	  
	public void addParticipant( MeetingParticipant participant ) 
	{
		// A participant equal to one already listed is not added again.
		if( !_participants.contains(participant) ) 
		{
			_participants.add(participant);
		}
	}
	
	/**
	 * Adds a listener to be notified of events on the meeting.
	 *
	 * @param listener The listener to be added. 
	 */
	synchronized public void addMyStatusListener(MyMeetingStatusListener listener)
	{
		Vector temp = (Vector) _myMeetingStatusListeners.clone();
		temp.add(listener);
		_myMeetingStatusListeners = temp;
	}

	/**
	 * Removes a listener from being notified of events on the meeting.
	 *
	 * @param listener The listener to be removed.
	 */	
	synchronized public void removeMyStatusListener(MyMeetingStatusListener listener)
	{
		Vector temp = (Vector) _myMeetingStatusListeners.clone();
		temp.remove(listener);
		_myMeetingStatusListeners = temp;
	}
	
	/**
	 * Adds a listener to be notified of responses to one's participant
	 * invitations to the meeting.
	 *
	 * @param listener The listener to be added. 
	 */
	synchronized public void addInviteResponseListener(InviteResponseListener listener)
	{
		Vector temp = (Vector) _inviteListeners.clone();
		temp.add(listener);
		_inviteListeners = temp;
	}
	
	/**
	 * Removes a listener to be notified of responses to one's invitations
	 * to the meeting.
	 *
	 * @param listener The listener to be removed.
	 */   
	synchronized public void removeInviteResponseListener(InviteResponseListener listener)
	{
		Vector temp = (Vector) _inviteListeners.clone();
		temp.remove(listener);
		_inviteListeners = temp;
	}
	
	/**
	 * Adds a listener to be notified of changes to the participants of
	 * the meeting.
	 *
	 * @param listener The listener to be added.
	 */                               
	public synchronized void addParticipantsListener(ParticipantsListener listener)
	{
		Vector temp = (Vector) _participantsListeners.clone();
		temp.add(listener);
		_participantsListeners = temp;
}

	/**
	 * Removes a listener from being notified of changes to the participants
	 * of the meeting.
	 *
	 * @param listener The listener to be removed.
	 */                  
	public synchronized void removeParticipantsListener
		(ParticipantsListener listener)
	{
		Vector temp = (Vector) _participantsListeners.clone();
		temp.remove(listener);
		_participantsListeners = temp;
	}
	
	/**
	 * Adds a listener to be notified of changes to the tools of
	 * the meeting.
	 *
	 * @param listener The listener to be added.
	 */                               
	public synchronized void addToolsListener(ToolsListener listener)
	{
		Vector temp = (Vector) _toolsListeners.clone();
		temp.add(listener);
		_toolsListeners = temp;
	}

	/**
	 * Removes a listener from being notified of changes to the tools
	 * of the meeting.
	 *
	 * @param listener The listener to be removed.
	 */                  
	public synchronized void removeToolsListener(ToolsListener listener)
	{
		Vector temp = (Vector) _toolsListeners.clone();
		temp.remove(listener);
		_toolsListeners = temp;
	}
	
	/**
	 * Adds a listener to be notified of changes to the attributes of
	 * the meeting.
	 *
	 * @param listener The listener to be added.
	 */                               
	public synchronized void addAttributesListener
		(MeetingAttributeListener listener)
	{
		Vector temp = (Vector) _attrListeners.clone();
		temp.add(listener);
		_attrListeners = temp;
	}

	/**
	 * Removes a listener from being notified of changes to the attributes
	 * of the meeting.
	 *
	 * @param listener The listener to be removed.
	 */                  
	public synchronized void removeAttributesListener
		(MeetingAttributeListener listener)
	{
		Vector temp = (Vector) _attrListeners.clone();
		temp.remove(listener);
		_attrListeners = temp;
	}

	/**
	 * Returns the current value of a specific meeting attribute.
	 *
	 * @param name The name of the attribute.
	 *
	 * @return The current value of the attribute or null if no such
	 * attribute is stored.
	 */
	public String getMeetingAttribute( String name )
	{
	  return (String)_attributes.get( name );
	}

	public void joined()
	{
		if( _isJoined )
		{
			return;
		}

		// Set before notifying, so a listener that calls joined() again returns early and
		// isJoined() already reports true.
		_isJoined = true;
			
		Self s = _session.getSelf();
		MeetingParticipant participant = 
			new MeetingParticipant( s.getKey(), s.getContactId(), s.getDisplayName() );
			
		// Unlike the probe in getPartners, this participant carries my display name.
		addParticipant( participant );
		notifyJoined();
	}
	
	// Event notification methods

	/**
	 * Notify that the participant has joined this meeting. All myStatusListeners
	 * should be notified.
	 */
	public void notifyJoined()
	{
		MyMeetingStatusEvent evt = new MyMeetingStatusEvent( this );
		Iterator iter = ((Vector) _myMeetingStatusListeners.clone()).iterator();
		while( iter.hasNext() ) 
		{
			MyMeetingStatusListener listener = (MyMeetingStatusListener)iter.next();
			listener.joined( evt );
		}
	}

	/**
	 * Notify that the participant has failed to join the meeting. All myStatusListeners
	 *  should be notified.
	 *
	 * @param exceptionCode The reason why join failed.
	 */
	public void notifyJoinFailed( int exceptionCode )
	{
		MyMeetingStatusEvent evt = new MyMeetingStatusEvent( this, exceptionCode );
		
		Iterator iter = ((Vector) _myMeetingStatusListeners.clone()).iterator();
		while( iter.hasNext() ) 
		{
			MyMeetingStatusListener listener = (MyMeetingStatusListener)iter.next();
			listener.joinFailed( evt );
		}
	}
	
	/**
	 * Notify that the participant has left the meeting. All myStatusListeners
	 * should be notified.
	 *
	 * @param exceptionCode The reason for leaving the meeting.
	 */
	public void notifyLeft( int exceptionCode )
	{
		MyMeetingStatusEvent evt = new MyMeetingStatusEvent( this, exceptionCode );
		
		Iterator iter = ((Vector) _myMeetingStatusListeners.clone()).iterator();
		while( iter.hasNext() ) 
		{
			MyMeetingStatusListener listener = (MyMeetingStatusListener)iter.next();
			listener.left( evt );
		}
	}

	protected void notifyUpgradeToNway()
	{
		MyMeetingStatusEvent evt = new MyMeetingStatusEvent( this );
		
		Iterator iter = ((Vector) _myMeetingStatusListeners.clone()).iterator();
		while( iter.hasNext() ) 
		{
			MyMeetingStatusListener listener = (MyMeetingStatusListener)iter.next();
			listener.upgradedToNWay( evt );
		}
	}
	
	/**
	 * Notify that an rtcSession has been created.
	 */
	protected void notifySessionCreated()
	{
		MyMeetingStatusEvent evt = new MyMeetingStatusEvent( this );
		
		Iterator iter = ((Vector) _myMeetingStatusListeners.clone()).iterator();
		while( iter.hasNext() ) 
		{
			MyMeetingStatusListener listener = (MyMeetingStatusListener)iter.next();
			listener.sessionCreated( evt );
		}
	}
	
	/**
	 * Notify that a participant has accepted an invitation to join
	 * this meeting.
	 *
	 * @param evt The event associated with this notification. 
	 */     
	public void notifyInvitationAccepted( InviteResponseEvent evt )
	{
		Iterator iter =	((Vector) _inviteListeners.clone()).iterator();
		while( iter.hasNext() ) 
		{
			InviteResponseListener listener = (InviteResponseListener)iter.next();
			listener.invitationAccepted( evt );
		}
	}

	/**
	 * Notify that a participant has declined an invitation to join
	 * this meeting.
	 *
	 * @param evt The event associated with this notification. 
	 */     
	public void notifyInvitationDeclined( InviteResponseEvent evt )
	{
		Iterator iter = ((Vector) _inviteListeners.clone()).iterator();
		
		while( iter.hasNext() ) 
		{
			InviteResponseListener listener = (InviteResponseListener)iter.next();
			listener.invitationDeclined( evt );
		}
	}

	/**
	 * Notify that a participant invitation has failed.
	 *
	 * @param evt The event associated with this notification. 
	 */     
	public void notifyInvitationFailed( InviteResponseEvent evt )
	{
		Iterator iter = ((Vector) _inviteListeners.clone()).iterator();
		while( iter.hasNext() ) 
		{
			InviteResponseListener listener = (InviteResponseListener)iter.next();
			listener.invitationFailed( evt );
		}
	}

	public void inviteParticipants( PresentityKey[] participants, String invitationMessage )
	{
		MeetingParticipant[] mpArray = new MeetingParticipant[participants.length];
		
		for( int i = 0; i < participants.length; i++ )
		{
			// Each key is wrapped in a participant holding only the key, then passed to the
			// MeetingParticipant[] overload.
			mpArray[i] = new MeetingParticipant( participants[i] );
		}
		
		inviteParticipants( mpArray, invitationMessage );
  	}
	
	/**
	 * Notify that participants have joined within a meeting. Listeners
	 * that have registered through
	 * <code>addParticipantsListener()</code>
	 * should be notified.
	 *
	 * @param participants A list of participants that have joined.
	 */
	public void notifyParticipantsJoined( MeetingParticipant[] participants )
	{
		// An empty list sends no event.
		if( participants.length == 0 )
		{
			return;
		}
		
		ParticipantsEvent evt = new ParticipantsEvent( this, participants );
		
		Iterator iter =	((Vector) _participantsListeners.clone()).iterator();
		
		while( iter.hasNext() ) 
		{
			ParticipantsListener listener = (ParticipantsListener)iter.next();
			listener.participantsJoined( evt );
		}
	}

	/**
	 * Notify that participants have left a meeting. Listeners that
	 * have registered through 
	 * <code>addParticipantsListener()</code>
	 * should be notified.
	 *
	 * @param participants A list of participants that have left.
	 */
	protected void notifyParticipantsLeft( MeetingParticipant[] participants )
	{

		if( participants.length == 0 )
		{
			return;
		}
		
		ParticipantsEvent evt = new ParticipantsEvent( this, participants );
		Iterator iter =	((Vector) _participantsListeners.clone()).iterator();
		
		while( iter.hasNext() ) 
		{
			ParticipantsListener listener = (ParticipantsListener)iter.next();
			listener.participantsLeft( evt );
		}
	}

	/**
	 * Notify that tools have been added to the meeting. Listeners
	 * that have registered through 
	 * <code>addToolsListener()</code>
	 * should be notified.
	 *
	 * @param tools A list of tools that have been added.
	 */
	protected void notifyToolsAdded( Tool[] tools )
	{
		Iterator iter =	((Vector) _toolsListeners.clone()).iterator();
		while( iter.hasNext() ) 
		{
			ToolsListener listener = (ToolsListener)iter.next();
			// A new ToolsEvent is built for each listener, all sharing the same tools array.
			listener.toolsAdded( new ToolsEvent( this, tools ) );
		}
	}


	protected MeetingParticipant[] participantsVectorToArray( Vector participants )
	{
		MeetingParticipant[] array = new MeetingParticipant[participants.size()];
		
		// The array is sized from the vector first, then copyInto fills it in the vector's order.
		participants.copyInto( array );
		return array;
	}

	protected String participantsToString( Vector participants )
	{
		if( participants == null )
		{
			return "";
		}

		// Ten characters per participant is only an initial size hint. Each key is followed by
		// ";", so two participants give "k1;k2;". An empty vector or null gives "".
		StringBuffer sb = new StringBuffer( participants.size() * 10 );

		Iterator iter = participants.iterator();
		while( iter.hasNext() ) 
		{
			MeetingParticipant mp = (MeetingParticipant)iter.next();
			sb.append( mp.getKey() ).append( ";" );
		}
		
		return sb.toString();
	}
}
