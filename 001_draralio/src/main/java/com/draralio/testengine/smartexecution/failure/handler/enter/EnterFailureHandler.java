package com.draralio.testengine.smartexecution.failure.handler.enter;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;

/**
 * One recovery path for a failed ENTER command.
 *
 * <p>{@link #id()} is the name the per-step cursor records attempts under.
 */
public interface EnterFailureHandler {

  /**
   * Must be unique and listed in EnterFailureHandlers' order, otherwise building the chain fails.
   */
  String id();

  /**
   * Decides which failure codes reach handle; one handler may accept several codes.
   */
  boolean handles(SmartExecutionFailureCode code);

  FailureResolution handle(FailureContext failure, EnterRequest request);
}
