package com.draralio.testengine.smartexecution;

import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;
import com.draralio.testengine.smartexecution.model.SmartAction;
import com.draralio.testengine.smartexecution.model.StepContext;
import com.draralio.testengine.smartexecution.model.StepOutcome;

import org.openqa.selenium.WebDriver;

/**
 * Runs one action's step through the smart path. It receives the element record, the resolved
 * test data and the step context, and returns a {@link StepOutcome}.
 */
public interface SmartStepService {

  /** The action this service executes the smart way. */
  SmartAction action();

  /**
   * Performs the step and returns its outcome.
   *
   * @param driver the driver for the step
   * @param element the element record of the step
   * @param testData the resolved test data of the step
   * @param context the step's configuration and per-run trace
   * @return the outcome of the step
   */
  StepOutcome run(WebDriver driver, ElementRecord element, ResolvedTestData testData,
      StepContext context);
}
