/*
 * Kinds of test steps, each with a numeric id and display name; ids equal ordinal plus one only up
 * to CUSTOM_FUNCTION, since 4 is skipped.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum TestStepType {
  NLP_TEXT(1, "NLP"),
  STEP_GROUP(2, "Step Group"),
  CUSTOM_FUNCTION(3, "Function"),
  FOR_LOOP(5, "For Loop"),
  WHILE_LOOP(6, "While Loop"),
  BREAK_LOOP(7, "Break Loop"),
  CONTINUE_LOOP(8, "Continue Loop"),
  BLOCK(9, "Steps Block"),
  API_STEP(10, "API Type"),
  SOQL(11, "SOQL")
  ;
  private Integer id;
  private String dispName;
}
