/*
 * NlpSnippetException subtype whose two constructors pass their arguments straight to the parent.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

public class ResourceNotFoundException extends NlpSnippetException {
  public ResourceNotFoundException(String msg, Exception ex, int errorCode) {
    super(msg, ex, errorCode);
  }

  public ResourceNotFoundException(String message) {
    super(message);
  }
}
