/*
 * Adds nothing to EventObject, so a listener learns only the source and which method was called.
 */
package com.ibm.collaboration.realtime.tools.filetransfer;

import java.util.EventObject;

/**
 * An event of a file transfer.
 */
public class FileTransferEvent extends EventObject
{
	public FileTransferEvent(Object source)
	{
		super(source);
	}
}
