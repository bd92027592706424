/*
 * Checks that each FileTransferAdapter callback logs its entry at FINER, naming the method and
 * passing the event as the first parameter. A capturing handler is put on the adapter's
 * class-named logger. The logger level is first set to FINE, where nothing may be logged, and then
 * to FINER, where each callback must log.
 */
package com.ibm.collaboration.realtime.tools.filetransfer;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class FileTransferAdapterTest
{
	@Test
	public void eachCallbackTracesEntryAtFiner()
	{
		List<LogRecord> records = new ArrayList<LogRecord>();
		// Keeps every published record in arrival order, so record i can be matched to the i-th
		// callback made.
		Handler handler = new Handler()
		{
			public void publish(LogRecord r) { records.add(r); }
			public void flush() {}
			public void close() {}
		};
		// The handler accepts every level, so only the logger's own level decides what gets
		// through.
		handler.setLevel(Level.ALL);
		Logger logger = Logger.getLogger(FileTransferAdapter.class.getName());
		logger.addHandler(handler);
		FileTransferAdapter adapter = new FileTransferAdapter();
		FileTransferEvent event = new FileTransferEvent(this);
		try
		{
			// At FINE, records at FINER are filtered out, so this call must leave no record.
			logger.setLevel(Level.FINE);
			adapter.fileTransferStarted(event);
			assertTrue(records.isEmpty());

			logger.setLevel(Level.FINER);
			adapter.fileTransferStarted(event);
			adapter.fileTransferCompleted(event);
			adapter.fileTransferDeclined(event);
			adapter.fileTransferStopped(event);
			adapter.bytesTransferredUpdate(event);
		}
		finally
		{
			logger.removeHandler(handler);
			// Loggers are shared by name across the JVM, so the handler is removed and
			// setLevel(null) makes the logger inherit its parent's level again, even if an
			// assertion fails.
			logger.setLevel(null);
		}
		String[] methods = { "fileTransferStarted", "fileTransferCompleted", "fileTransferDeclined",
				"fileTransferStopped", "bytesTransferredUpdate" };
		// Exactly five records prove that the call made at FINE added none.
		assertEquals(methods.length, records.size());
		for (int i = 0; i < methods.length; i++)
		{
			assertEquals(Level.FINER, records.get(i).getLevel());
			assertEquals(methods[i], records.get(i).getSourceMethodName());
			assertSame(event, records.get(i).getParameters()[0]);
		}
	}
}
