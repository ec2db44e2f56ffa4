package com.draralio.testengine.constants;

import java.util.List;

/**
 * Numeric error codes the engine itself reports (class loading, reflection, test case loading).
 * Step failure codes are in nlpsnippets.constants.ErrorCodes; uiIdentifierFailedList holds the ones
 * meaning an element could not be located, which auto-heal may repair.
 */
public class ErrorCodes {
  public static final Integer UNKNOWN_PROBLEM = 20000;
  public static final Integer INVALID_LIB = 20001;
  public static final Integer INVALID_CLASS = 20002;
  public static final Integer INVALID_METHOD = 20003;
  public static final Integer INVALID_ARGUMENT = 20004;
  public static final Integer ILLEGAL_ACCESS = 20005;
  public static final Integer INVOCATION_TARGET = 20006;
  public static final Integer INVALID_CREDENTIALS = 20007;
  public static final Integer TEST_CASE_DETAILS_FETCH_FAILED = 20008;

  public static final List<Integer> uiIdentifierFailedList = List.of(
      com.draralio.testengine.nlpsnippets.constants.ErrorCodes.NO_SUCH_ELEMENT.getErrorCode(),
      com.draralio.testengine.nlpsnippets.constants.ErrorCodes.ELEMENT_TIMEOUT.getErrorCode(),
      com.draralio.testengine.nlpsnippets.constants.ErrorCodes.NOT_FOUND_EXCEPTION.getErrorCode(),
      com.draralio.testengine.nlpsnippets.constants.ErrorCodes.STALE_ELEMENT_EXCEPTION.getErrorCode());
}
