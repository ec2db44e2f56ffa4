/*
 * Lists the condition and loop kinds, each with an id and a display name, and compares a constant
 * against a numeric id.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ConditionType {
  NOT_USED(0,"Not Used"),
  CONDITION_IF(1, "If"),
  CONDITION_IF_NOT(2, "If not"),
  CONDITION_ELSE_IF(3, "Else If"),
  CONDITION_ELSE_IF_NOT(4, "Else If not"),
  CONDITION_ELSE(5, "Else"),
  LOOP_FOR(6, "For"),
  LOOP_WHILE(7, "While");

  private Integer id;
  private String displayName;

  /**
   * Maps ids 1 to 7 to their constants; 0 and any other id give null.
   */
  private static ConditionType getConditionType(Integer id) {
    switch (id){
      case 1:
        return CONDITION_IF;
      case 2:
        return CONDITION_IF_NOT;
      case 3:
        return CONDITION_ELSE_IF;
      case 4:
        return CONDITION_ELSE_IF_NOT;
      case 5:
        return CONDITION_ELSE;
      case 6:
        return LOOP_FOR;
      case 7:
        return LOOP_WHILE;
    }
    return null;
  }

  public boolean isEqual(Integer id){
    // An id of 0 is false even for NOT_USED, because the lookup has no case for it. For example,
    // LOOP_FOR.isEqual(6) is true, and isEqual(9) compares against null and is false. A null id
    // throws on unboxing.
    if (id == 0) {
      return false;
    }
    return this.equals(getConditionType(id));
  }

}
