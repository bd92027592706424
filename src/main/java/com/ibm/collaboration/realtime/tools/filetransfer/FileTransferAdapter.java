/*
 * Each of the five listener callbacks here only records an entering trace, with the event as its
 * sole parameter, when FINER logging is enabled for this class's logger. No callback does anything
 * else, so a subclass can override just the events it handles and leave the rest as traced no-ops.
 */
package com.ibm.collaboration.realtime.tools.filetransfer;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FileTransferAdapter implements FileTransferListener {

  /**
   * One logger named after this class is shared by all instances; its level decides whether any
   * callback below traces.
   */
  private static final Logger _logger = Logger.getLogger(FileTransferAdapter.class.getName());

  /* (non-Javadoc)
   * @see com.ibm.collaboration.realtime.tools.filetransfer.FileTransferListener#fileTransferStarted(com.ibm.collaboration.realtime.tools.filetransfer.FileTransferEvent)
   */
  public void fileTransferStarted(FileTransferEvent e) {
    // The level check skips building the parameter array when FINER is off; entering itself logs
    // at FINER.
    if (_logger.isLoggable(Level.FINER)) {
      Object[] params = new Object[] { e };
      _logger.entering(FileTransferAdapter.class.getName(), "fileTransferStarted", params);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.collaboration.realtime.tools.filetransfer.FileTransferListener#fileTransferCompleted(com.ibm.collaboration.realtime.tools.filetransfer.FileTransferEvent)
   */
  public void fileTransferCompleted(FileTransferEvent e) {
    // Same trace as fileTransferStarted, tagged with this method's name so log lines tell the
    // events apart.
    if (_logger.isLoggable(Level.FINER)) {
      Object[] params = new Object[] { e };
      _logger.entering(FileTransferAdapter.class.getName(), "fileTransferCompleted", params);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.collaboration.realtime.tools.filetransfer.FileTransferListener#fileTransferDeclined(com.ibm.collaboration.realtime.tools.filetransfer.FileTransferEvent)
   */
  public void fileTransferDeclined(FileTransferEvent e) {
    // A declined transfer is only traced; nothing is read from the event.
    if (_logger.isLoggable(Level.FINER)) {
      Object[] params = new Object[] { e };
      _logger.entering(FileTransferAdapter.class.getName(), "fileTransferDeclined", params);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.collaboration.realtime.tools.filetransfer.FileTransferListener#fileTransferStopped(com.ibm.collaboration.realtime.tools.filetransfer.FileTransferEvent)
   */
  public void fileTransferStopped(FileTransferEvent e) {
    if (_logger.isLoggable(Level.FINER)) {
      Object[] params = new Object[] { e };
      _logger.entering(FileTransferAdapter.class.getName(), "fileTransferStopped", params);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.collaboration.realtime.tools.filetransfer.FileTransferListener#bytesTransferredUpdate(com.ibm.collaboration.realtime.tools.filetransfer.FileTransferEvent)
   */
  public void bytesTransferredUpdate(FileTransferEvent e) {
    // Progress updates are traced the same way; no byte count is taken from the event here.
    if (_logger.isLoggable(Level.FINER)) {
      Object[] params = new Object[] { e };
      _logger.entering(FileTransferAdapter.class.getName(), "bytesTransferredUpdate", params);
    }
  }

}
