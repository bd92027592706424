/*
 * Pairs a presentity key, held as the event source, with a document of that presentity's whole
 * content; the person document casts this document to its own type and clones its tables.
 */
package com.ibm.collaboration.realtime.presence;

import com.ibm.collaboration.realtime.PresentityKey;

import java.util.EventObject;

/**
 * The content of one presentity: a snapshot document of its whole content.
 */
public class PresenceServicePresentityEvent extends EventObject
{
	private PresentityDocument _document;

	public PresenceServicePresentityEvent(PresentityKey key, PresentityDocument document)
	{
		super(key);
		_document = document;
	}

	public PresentityKey getKey()
	{
		return (PresentityKey)getSource();
	}

	public PresentityDocument getDocument()
	{
		return _document;
	}
}
