/*
 * Four callbacks mark the start and the ways a transfer ends, and bytesTransferredUpdate reports
 * progress. All five receive the same bare FileTransferEvent.
 */
package com.ibm.collaboration.realtime.tools.filetransfer;

import java.util.EventListener;

/**
 * Receives the events of a file transfer.
 *
 * @see FileTransferAdapter
 */
public interface FileTransferListener extends EventListener
{
	public void fileTransferStarted(FileTransferEvent e);

	public void fileTransferCompleted(FileTransferEvent e);

	public void fileTransferDeclined(FileTransferEvent e);

	public void fileTransferStopped(FileTransferEvent e);

	public void bytesTransferredUpdate(FileTransferEvent e);
}
