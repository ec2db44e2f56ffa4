package com.draralio.testengine.utilities;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

import java.io.FileNotFoundException;
import java.nio.file.NoSuchFileException;
import java.sql.SQLException;

import lombok.experimental.UtilityClass;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Walks an exception's cause chain to find a typed {@link ErrorCodes} that identifies a
 * wrapped failure mode.
 */
@UtilityClass
public class CauseClassifier {

  /**
   * Limits the walk to 16 links so a long or cyclic cause chain cannot loop forever.
   */
  private static final int MAX_DEPTH = 16;

  /**
   * Returns the first known {@link ErrorCodes} found while walking the cause chain of
   * {@code t} (starting with {@code t} itself), or {@code null} if no known exception type appears.
   *
   * <p>Depth-capped and guarded against an exception that is its own cause.
   */
  public static ErrorCodes classify(Throwable t) {
    int depth = 0;
    for (Throwable current = t; current != null && depth++ < MAX_DEPTH;
         current = (current.getCause() == current) ? null : current.getCause()) {
      ErrorCodes code = classifyOne(current);
      if (code != null) {
        return code;
      }
    }
    return null;
  }

  /**
   * Order sets priority within one exception; the first matching type wins. Each link of the chain
   * is checked fully before its cause.
   */
  private static ErrorCodes classifyOne(Throwable t) {
    if (t instanceof NoSuchSessionException) {
      return ErrorCodes.NO_SUCH_SESSION_EXCEPTION;
    }
    if (t instanceof UnreachableBrowserException) {
      return ErrorCodes.UNREACHABLE_BROWSER;
    }
    if (t instanceof NumberFormatException) {
      return ErrorCodes.INVALID_TESTDATA;
    }
    if (t instanceof FileNotFoundException) {
      return ErrorCodes.FILE_NOT_FOUND_FAILURE;
    }
    if (t instanceof NoSuchFileException) {
      return ErrorCodes.FILE_NOT_FOUND_FAILURE;
    }
    if (t instanceof SQLException) {
      return ErrorCodes.JDBC_EXCEPTION;
    }
    // Database driver exceptions are matched by class name
    String cls = t.getClass().getName();
    // Name matching lets driver exceptions be classified without those drivers on the compile
    // classpath.
    if (cls.startsWith("com.mysql.")
        || cls.startsWith("com.microsoft.sqlserver.")
        || cls.startsWith("com.mongodb.")
        || cls.endsWith("CommunicationsException")) {
      return ErrorCodes.JDBC_EXCEPTION;
    }
    return null;
  }
}
