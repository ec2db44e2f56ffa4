package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android;

import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.smartexecution.SmartExecutionBeans;
import com.draralio.testengine.smartexecution.SmartPathRouter;
import com.draralio.testengine.smartexecution.SmartSnippetHost;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;
import com.draralio.testengine.smartexecution.model.SmartAction;

import java.time.Duration;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;

/**
 * Base for smart Android element snippets.
 *
 * <p>{@link #run()} hands the whole execution flow to {@link SmartPathRouter}; the
 * {@link SmartSnippetHost} methods below expose this snippet's inherited API to the router.</p>
 */
@Log4j2
public abstract class SmartAndroidNlpSnippet extends ElementNlpSnippet implements SmartSnippetHost {

  /** The {@link SmartAction} this step performs; each concrete subclass supplies its own. */
  protected abstract SmartAction action();

  /** Success message reported when the smart path completes the action. */
  protected abstract String smartSuccessMessage();

  /** Entry point — delegates to the shared routing in {@link SmartPathRouter}. */
  @Override
  public final NlpSnippetResult run() throws TestEngineException {
    // run is final, so every subclass goes through the router; subclasses vary behaviour only
    // through action() and smartSuccessMessage().
    return SmartPathRouter.route(this);
  }

  // ── SmartSnippetHost implementation ────────────────────────────────────────
  // Each of these is a one-line bridge to the snippet's inherited / abstract API.

  @Override public SmartAction                smartAction()             { return action(); }
  @Override public String                     successMessage()          { return smartSuccessMessage(); }
  /**
   * Calls ElementNlpSnippet's run directly, not this class's final run, so the router can use the
   * classic flow without re-entering route().
   */
  @Override public NlpSnippetResult           runClassicBody()          throws TestEngineException { return super.run(); }
  @Override public WebDriver                  driver()                  { return getDriver(); }
  @Override public ElementRecord              elementRecord() {
    // Built again on every call from the "ui-identifier" element properties; nothing is cached
    // here.
    return SmartExecutionBeans.elementRecords().toRecord(elementPropertiesEntityMap.get("ui-identifier"));
  }
  @Override public ResolvedTestData           resolvedTestData() {
    // Resolved again on every call from the "test-data" entry.
    return SmartExecutionBeans.testData().resolveFrom(testDataPropertiesEntityMap, "test-data");
  }
  @Override public String                     elementDefinition()       { return getElementDefinition(); }
  @Override public void                       runBeforeExecute()        throws TestEngineException { beforeExecute(); }
  @Override public void                       runAfterExecute()         throws TestEngineException { afterExecute(); }

  /**
   * The step's timeout in seconds as a {@link Duration}, or null when it is unset or not positive.
   */
  @Override
  public Duration outerTimeout() {
    // A timeout of 30 gives 30 seconds; null, 0 or a negative value gives null, so callers must
    // handle a missing timeout.
    return (timeout == null || timeout <= 0) ? null : Duration.ofSeconds(timeout);
  }

  /** Public so the router can set the success message. */
  @Override
  public void setSuccessMessage(String successMessage) { super.setSuccessMessage(successMessage); }
}
