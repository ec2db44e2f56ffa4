package com.draralio.testengine.entity;

/**
 * How a for-loop condition compares its operands.
 */
public enum Operator {
  CONTAINS, STARTS_WITH, ENDS_WITH, EQUALS, IN, IS_EMPTY, IS_NOT_EMPTY
}
