package com.draralio.testengine.constants;

/**
 * Outcome of one NLP snippet run. CONDITION_FAILED marks a condition step whose condition was false.
 */
public enum NlpSnippetResult {
  SUCCESS,
  FAILED,
  CONDITION_FAILED
}
