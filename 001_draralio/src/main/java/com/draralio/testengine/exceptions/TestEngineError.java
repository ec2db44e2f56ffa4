package com.draralio.testengine.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A step error as a value: the step error code and the message to show for it.
 */
@Getter
@AllArgsConstructor
public class TestEngineError {
  private final ErrorCodes errorCode;
  private final String message;
}
