/*
 * Engine exception for snippet failures that stores its message, an integer error code, and the
 * cause's stack trace cut to 30,000 characters. The message-only constructor leaves the code and
 * the trace null.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.exceptions.TestEngineException;

import lombok.Getter;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class NlpSnippetException extends TestEngineException {
  @Getter
  private Integer errorCode;
  @Getter
  private String message;
  @Getter
  private String errorStackTraceTruncated;

  public NlpSnippetException(String msg, Exception ex, int errorCode) {
    super(msg, ex);
    this.errorCode = errorCode;
    this.message = msg;
    this.errorStackTraceTruncated = truncate(ExceptionUtils.getStackTrace(ex));
  }

  private String truncate(String stackTrace) {
    // For example, a 45,000-character trace is reduced to its first 30,000 characters.
    if (stackTrace.length() > 30000) {
      return stackTrace.substring(0, 30000);
    }
    return stackTrace;
  }

  public NlpSnippetException(String message) {
    super(message);
    this.message = message;
  }
}
