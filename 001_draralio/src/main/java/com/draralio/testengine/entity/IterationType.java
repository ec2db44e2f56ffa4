package com.draralio.testengine.entity;

public enum IterationType {
  INDEX, SET_NAME, PARAMETER_VALUE, VALUE_TYPE
}
