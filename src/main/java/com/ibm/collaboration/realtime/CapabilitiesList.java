package com.ibm.collaboration.realtime;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The CapabilitiesList class is a list of capabilities that can be determined
 * at runtime.
 * Capability could be in the form of a flag or in some other form such as 
 * resolution. Capability could be static or dynamic. If dynamic, changes
 * to them will be notified via SelfListener.myCapabilityChanged and 
 * SelfListener.myCapabilityRemoved. Ideally capabilities returned would 
 * reflect the state of the "self" at the time of the getCapabilities request.
 * 
 * A capability is only considered to be supported if it is both defined in 
 * the CapabilitiesList list and the value set to non-empty.
 * For example "myCapabilities.exists(CapabilitiesList.AUDIO) AND 
 * !((String)myCapabilities.get(CapabilitiesList.AUDIO)).equals("")"
 * Empty-value capabilities  are faking the support.
 */
public class CapabilitiesList
{

	/** 
	 * A non-null value means there is a speaker on the bound endpoint/location
	 */
	public static final String SPEAKER = "speaker";

	/** 
	 * A non-null value means there is a microphone on the bound 
	 * endpoint/location
	 */
	public static final String MICROPHONE = "microphone";

	/** 
	 * A non-null value means there is a camera on the bound endpoint/location
	 */
	public static final String CAMERA = "camera";

	/** 
	 * <null>, not supported, means the content of the value is not defined.
	 */
	public static final String FILE_TRANSFER = "fileTransfer";

	/** 
	 * <null>, not supported, means the content of the value is not defined.
	 */
	public static final String AUDIO_VIDEO = "audioVideo";
	
	/** 
	 * <null>, not supported, means the content of the value is not defined.
	 */
	public static final String RICH_TEXT = "richText";
	
	/** 
	 * <null>, not supported, means the content of the value is not defined.
	 */
	public static final String NWAY_RICH_TEXT = "nwayrichText";
	
	/** 
	 * <null>, not supported, means the content of the value is not defined.
	 */
	public static final String VOIP = "voip";   			

	/** 
	 * <null>, not supported, means the content of the value is not defined.
	 */    
	public static final String VOICE_CHAT = "voiceChat";
	
	/** 
	 * A non-null value likely means there is a telephony device on the bound 
	 * endpoint/location
	 */	
	public static final String TELEPHONY = "telephony";
	
	/** 
	 * <null>, not supported, means the content of the  value is not defined.
	 */
	public static final String P2P_FILE_TRANSFER = "p2pFileTransfer";
	
	/**
	 * To be defined. ICT functionality(communication capabilities, 
	 * communication enablement, and communication experience) contained in the 
	 * endpoint/location.
	 */
	public static final String ICT_CAPABILITIES = "ICT";
	
	/**
	 * <null>, not supported, means the content of the value is not defined.
	 * For instance myCapabilities.exists(CapabilitiesList.OFFLINE_MESSAGE) 
	 * AND !((String)myCapabilities.get(CapabilitiesList.OFFLINE_MESSAGE)).equals(null) 
	 * is supported.
	 */
	public static final String OFFLINE_MESSAGE = "offlineMessage";
			
	/** 
	 * <null>, not supported, means the content of the value is not defined.
	 */
	public static final String NWAY_FILE_TRANSFER = "nwayFileTransfer";

	/** 
	 * <null>, not supported, means the content of the value is not defined.
	 * For instance myCapabilities.exists(CapabilitiesList.MULTI_FILE_TRANSFER) 
	 * AND !((String)myCapabilities.get(CapabilitiesList.MULTI_FILE_TRANSFER)).equals(null) 
	 * is supported.
	 */
	public static final String MULTI_FILE_TRANSFER = "multiFileTransfer";
	
	/** 
	 * <null>, not supported, means the content of the value is not defined.
	 */
	public static final String CUSTOM = "Custom";

	/** 
	 * <null>, not supported, means the content of the value is not defined.
	 */
	public static final String CHAT_FROM_MRC = "ChatFromMRC";

	/**
	 * Map that hold key/value pair where key is the name of property 
	 * and value is a String value.
	 */
	protected HashMap _capabilities;
	
	/**
	 * Constructs a new empty CapabilitiesList List.
	 */
	public CapabilitiesList()
	{		
		// Starts empty, so exists() is false for every capability until put() is called.
		_capabilities = new HashMap();
	}

	/**
	 * Constructs new CapabilitiesList based on a existing 
	 * CapabilitiesList object.
	 * @param cl a non-null CapabilitiesList List.
	 */
	public CapabilitiesList(CapabilitiesList cl)
	{
		// The new list has its own map, so a later put or remove on either list leaves the other
		// unchanged. Keys and String values are shared, and cl must not be null.
		_capabilities = new HashMap(cl._capabilities);
	}

	/**
	 * Determines if a capability is defined on this object.
	 * @param key the key String associated with the capability
	 * @return true if the capability is defined on this object
	 */
	public boolean exists(String key)
	{
		// Also true for a key stored with an empty value. Callers that need real support must also
		// check that the value is not "".
		return _capabilities.containsKey(key);		
	}
	
	/**
	 * Returns the capability value based on the capability key
	 * @param key the non-null capability key
	 * @return the capability referenced by key.
	 */
	public String getCapabilityByKey(String key)
	{
		// put() never stores null, so a null result here means the key is absent rather than
		// stored as null.
		return (String)_capabilities.get(key);
	}

	/**
	 * Returns a Map of keys/capabilities for this object.
	 * @return the non-null map of capabilities
	 */
	public Map getCapabilities()
	{
		// This is the backing map itself, not a copy. Writing through it changes this list and
		// bypasses the null check in put().
		return _capabilities;
	}
	
	/**
	 * Returns a set of capabilities (keys) for this object.
	 * @return a non-null set of String objects
	 */
	public Set getKeys()
	{
		// A live view of the same map. Removing a key from this set removes that capability.
		return _capabilities.keySet();
	}
	

	/**
	 * Adds or modifies a capability. The capabilityKey must be unique for 
	 * this list. If the capabilityKey does not exist, then the capabilityKey 
	 * and capability String object are added as new property to this object. 
	 * If the capabilityKey exists, then the capabilityValue will be updated
	 *  with the new String value.
	 * @param capabilityKey the non-null capability key String.
	 * @param capabilityValue the capability value String.
	 * @throws NullValueException if capabilityValue is null.
	 * @return the capabilityValue now stored for capabilityKey.
	 */
	public String put(String capabilityKey, 
			  String capabilityValue)
	  throws NullValueException
	{
		// Null values are rejected so a stored value is never null. An empty string is accepted
		// and marks an unsupported capability.
		if(capabilityValue == null) throw new NullValueException();   
		_capabilities.put(capabilityKey, capabilityValue);
		// HashMap replaces the value for an equal key, so this returns capabilityValue itself.
		return (String)_capabilities.get(capabilityKey);
	}
	
	/**
	 * Removes a capability assoicated with the argument capabilityKey
	 * @param capabilityKey the key associated with the capability
	 * @return return the old capabilityValue or null if capabilityKey does not exist 
	 * within this object. 
	 */
	public synchronized String remove(String capabilityKey)
	{
		// The old value, or null when the key was absent.
		return (String)_capabilities.remove(capabilityKey);
	  }




}
