/*
 * Checks CapabilitiesList as a key-value store. put returns the stored value, remove returns the
 * old value or null, a copy is independent of its original, and null values are refused.
 */
package com.ibm.collaboration.realtime;

import static org.junit.Assert.*;

import org.junit.Test;

public class CapabilitiesListTest
{
	@Test
	public void putReadExistsRemove() throws Exception
	{
		CapabilitiesList list = new CapabilitiesList();
		assertFalse(list.exists(CapabilitiesList.AUDIO_VIDEO));
		assertEquals("yes", list.put(CapabilitiesList.AUDIO_VIDEO, "yes"));
		assertTrue(list.exists(CapabilitiesList.AUDIO_VIDEO));
		assertEquals("yes", list.getCapabilityByKey(CapabilitiesList.AUDIO_VIDEO));
		assertEquals("yes", list.remove(CapabilitiesList.AUDIO_VIDEO));
		assertFalse(list.exists(CapabilitiesList.AUDIO_VIDEO));
		assertNull(list.remove(CapabilitiesList.AUDIO_VIDEO));
	}

	@Test
	public void copyIsIndependentAndNullIsRefused() throws Exception
	{
		CapabilitiesList list = new CapabilitiesList();
		list.put(CapabilitiesList.VOIP, "1");
		CapabilitiesList copy = new CapabilitiesList(list);
		copy.put(CapabilitiesList.CAMERA, "");
		list.remove(CapabilitiesList.VOIP);
		// Removing from the original leaves the copy intact, and the copy's additions do not reach
		// the original, so the two are independent in both directions.
		assertTrue(copy.exists(CapabilitiesList.VOIP));
		assertFalse(list.exists(CapabilitiesList.CAMERA));

		try
		{
			list.put(CapabilitiesList.CAMERA, null);
			fail();
		}
		catch (NullValueException expected)
		{
		}
		// The refused put must leave no entry behind.
		assertFalse(list.exists(CapabilitiesList.CAMERA));
	}
}
