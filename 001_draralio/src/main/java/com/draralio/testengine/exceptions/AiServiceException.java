package com.draralio.testengine.exceptions;

import java.io.IOException;

/**
 * Why a call to the AI (agent) service failed.
 *
 * Transport faults, read timeouts and 5xx/429 responses are
 * {@linkplain #isRetryable() retryable}. Other statuses, an unreadable response body
 * and a response without output are not.
 */
public class AiServiceException extends IOException {
  private static final long serialVersionUID = 1L;

  private final boolean retryable;

  /**
   * Private so that callers build instances only through the factories, which fix the retryable
   * flag.
   */
  private AiServiceException(String message, boolean retryable, Throwable cause) {
    super(message, cause);
    this.retryable = retryable;
  }

  /** Whether re-issuing the same request may succeed. */
  public boolean isRetryable() {
    return retryable;
  }

  /** The call could not be completed. Retryable. */
  public static AiServiceException transportFailure(IOException cause) {
    // The cause's toString is appended, so its class and message show in the text.
    return new AiServiceException("AI service could not be reached: " + cause, true, cause);
  }

  /** The call timed out waiting for the AI service's reply. Retryable. */
  public static AiServiceException readTimeout(IOException cause) {
    return new AiServiceException("AI service did not respond in time: " + cause, true, cause);
  }

  /** The service answered with a non-2xx status. */
  public static AiServiceException badStatus(int statusCode, String statusMessage, String responseText) {
    // 5xx and 429 are transient — another attempt can succeed. Other statuses are final.
    boolean retryable = statusCode >= 500 || statusCode == 429;
    return new AiServiceException(
      "AI service returned HTTP " + statusCode + " " + statusMessage + ": " + responseText,
      retryable,
      null);
  }

  /** The service returned a body that could not be read. Not retryable. */
  public static AiServiceException unreadableBody(Object responseEntity, String responseText) {
    // A null entity is reported as "an empty body" instead of a class name.
    String type = responseEntity == null ? "an empty body" : responseEntity.getClass().getName();
    return new AiServiceException(
      "AI service returned an unreadable response (" + type + "): " + responseText, false, null);
  }

  /** The service produced no output. Not retryable. */
  public static AiServiceException noOutput(String status, Object error) {
    // The error takes precedence; the status appears only when the error is null, and either may
    // itself print as "null".
    String detail = error != null ? ": " + error : " (status=" + status + ")";
    return new AiServiceException("AI service returned no output" + detail, false, null);
  }
}
