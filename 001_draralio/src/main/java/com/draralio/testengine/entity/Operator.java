package com.draralio.testengine.entity;

public enum Operator {
  CONTAINS, STARTS_WITH, ENDS_WITH, EQUALS, IN, IS_EMPTY, IS_NOT_EMPTY
}
