package com.draralio.testengine.smartexecution;

import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;
import com.draralio.testengine.smartexecution.model.SmartAction;

import java.time.Duration;

import org.openqa.selenium.WebDriver;

/**
 * The narrow contract a snippet implements to opt into the smart execution. It exposes only the
 * context this layer needs.
 */
public interface SmartSnippetHost {

  /** The action this step realizes. */
  SmartAction smartAction();

  /** The success message the step would report. */
  String successMessage();

  /** The step's outer timeout. */
  Duration outerTimeout();

  /** The driver for this step execution. */
  WebDriver driver();

  /** Maps the step's element to the record this layer consumes. */
  ElementRecord elementRecord();

  /** Maps the step's test data to its resolved record. */
  ResolvedTestData resolvedTestData();

  /** The element definition as the step refers to it, for the report. */
  String elementDefinition();

  /** Runs the step's before-execute hook. */
  void runBeforeExecute() throws TestEngineException;

  /** Runs the step's after-execute hook. */
  void runAfterExecute() throws TestEngineException;

  /** Runs the step the classic way. */
  NlpSnippetResult runClassicBody() throws TestEngineException;

  /** Records the error code of a failed smart step. */
  void setErrorCode(ErrorCodes errorCode);

  /**
   * Receives the message of the failure report; the router sets it together with the error code on
   * every failure.
   */
  void setErrorMessage(String errorMessage);

  /**
   * Receives the original success message with the step timeline appended when the trace has
   * entries, or the message unchanged otherwise.
   */
  void setSuccessMessage(String successMessage);

  /**
   * May receive null, since the router passes null whenever the failure has no cause.
   */
  void setException(Exception exception);
}
