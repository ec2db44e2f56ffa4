package com.draralio.testengine.utilities;

import java.io.EOFException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.http.HttpTimeoutException;

import lombok.experimental.UtilityClass;

/**
 * Tells a dropped connection to the remote browser or device server (reset, refused, timed out or
 * cut off mid-reply) from an error the session itself reported.
 */
@UtilityClass
public class RemoteConnectionErrors {

  /**
   * Walks the cause chain (16 links at most, as CauseClassifier does) for a socket-level failure.
   */
  public static boolean isConnectionDrop(Throwable t) {
    int depth = 0;
    for (Throwable current = t; current != null && depth++ < 16;
         current = (current.getCause() == current) ? null : current.getCause()) {
      if (current instanceof SocketException || current instanceof SocketTimeoutException
          || current instanceof HttpTimeoutException || current instanceof EOFException) {
        return true;
      }
    }
    return false;
  }
}
