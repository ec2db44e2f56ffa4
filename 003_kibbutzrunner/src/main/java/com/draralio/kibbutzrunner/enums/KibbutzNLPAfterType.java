package com.draralio.kibbutzrunner.enums;

/**
 * When an add-on NLP runs; names match the engine's KibbutzNLPAfterType.
 */
public enum KibbutzNLPAfterType {
  NONE, AFTER_CASE_NLP_TEMPLATE
}
