package com.draralio.testengine.constants;

/**
 * Kind of value an add-on NLP parameter takes; the add-on runner has a twin of the same names.
 */
public enum KibbutzNLPParameterType {
  ELEMENT,
  TEST_DATA,
  TEST_DATA_PROFILE,
  TEST_DATA_SET,
  ENVIRONMENT_DATA
}
