/*
 * Lists the kinds of step result, covering plain, NLP, custom function, REST and API steps,
 * conditions, loops with headers, step groups and blocks.
 */
package com.draralio.testengine.entity;

public enum StepResultType {
  NONE, NLP_TEXT, CUSTOM_FUNCTION, REST_STEP, BREAK_LOOP, CONTINUE_LOOP, API_STEP,
  CONDITION_IF, CONDITION_ELSE_IF, CONDITION_ELSE, STEP_GROUP, FOR_LOOP, FOR_LOOP_HEADER,
  WHILE_LOOP, WHILE_LOOP_HEADER, BLOCK, IF_STEP_GROUP, ELSE_IF_STEP_GROUP, IF_API, ELSE_IF_API
}
