package com.draralio.testengine.entity;

/**
 * When an add-on step runs: as a normal step or as an after-test-case template.
 */
public enum KibbutzNLPAfterType {
  NONE, AFTER_CASE_NLP_TEMPLATE
}
