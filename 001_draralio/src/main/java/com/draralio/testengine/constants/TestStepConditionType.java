package com.draralio.testengine.constants;

/**
 * Condition or loop a test step opens; NOT_USED for a plain step.
 */
public enum TestStepConditionType {
  NOT_USED,
  CONDITION_IF,
  CONDITION_IFNOT,
  CONDITION_ELSE_IF,
  CONDITION_ELSE_IFNOT,
  CONDITION_ELSE,
  LOOP_FOR,
  LOOP_WHILE
}
