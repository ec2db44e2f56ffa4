package com.draralio.testengine.entity;

/**
 * What a for-loop condition compares: data set index, set name, a parameter value or a value type.
 */
public enum IterationType {
  INDEX, SET_NAME, PARAMETER_VALUE, VALUE_TYPE
}
