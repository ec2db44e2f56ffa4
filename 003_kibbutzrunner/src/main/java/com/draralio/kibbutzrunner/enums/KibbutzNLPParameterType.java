package com.draralio.kibbutzrunner.enums;

/**
 * Kind of value an add-on NLP parameter takes; names match the engine's type.
 */
public enum KibbutzNLPParameterType {
  ELEMENT, TEST_DATA, TEST_DATA_PROFILE, TEST_DATA_SET, ENVIRONMENT_DATA
}
