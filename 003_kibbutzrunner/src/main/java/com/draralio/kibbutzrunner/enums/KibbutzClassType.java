package com.draralio.kibbutzrunner.enums;

/**
 * Kind of add-on class a run request names.
 */
public enum KibbutzClassType {
  NLP, TEST_DATA_FUNCTION, TEST_PLAN_HOOK
}
