/*
 * Callbacks for participants joining and leaving a meeting; both take the same event type, so
 * which callback is called tells the direction.
 */
package com.ibm.collaboration.realtime.meeting;

import java.util.EventListener;

/**
 * Receives the participants that join or leave a meeting.
 */
public interface ParticipantsListener extends EventListener
{
	public void participantsJoined(ParticipantsEvent event);

	public void participantsLeft(ParticipantsEvent event);
}
