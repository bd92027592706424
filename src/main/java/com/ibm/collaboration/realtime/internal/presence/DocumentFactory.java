/*
 * Maps document type names to classes in one static table shared by the whole process, and builds
 * documents of a registered type through reflection. A type must be registered before any document
 * of it is created.
 */
package com.ibm.collaboration.realtime.internal.presence;

import com.ibm.collaboration.realtime.PresentityKey;
import com.ibm.collaboration.realtime.RtcSession;
import com.ibm.collaboration.realtime.presence.PresentityDocument;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * Builds presentity documents by type name ("Person Document", "Person Group Document",
 * "Server Attribute Document"). The service provider registers the class of each type.
 */
public class DocumentFactory
{
	/**
	 * A Hashtable, so registration and lookup are synchronized; registering a name a second time
	 * replaces the earlier class.
	 */
	private static Hashtable _documentClasses = new Hashtable();

	public static void registerDocument(String type, Class documentClass)
	{
		_documentClasses.put(type, documentClass);
	}

	/**
	 * Builds a document of the type through its (PresentityKey, RtcSession) constructor, which
	 * may be protected.
	 */
	public static PresentityDocument createDocument(String type, PresentityKey key, RtcSession session)
	{
		try
		{
			// An unregistered type makes get return null, and the cast then throws
			// NullPointerException, which the catch below does not handle.
			Constructor c = ((Class)_documentClasses.get(type)).getDeclaredConstructor(PresentityKey.class, RtcSession.class);
			c.setAccessible(true);
			return (PresentityDocument)c.newInstance(key, session);
		}
		catch (ReflectiveOperationException e)
		{
			// A missing constructor, an abstract class or a constructor that throws all end here
			// as an unchecked IllegalStateException wrapping the cause.
			throw new IllegalStateException(e);
		}
	}
}
