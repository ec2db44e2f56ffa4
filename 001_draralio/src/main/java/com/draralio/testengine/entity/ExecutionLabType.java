/*
 * Enumerates execution lab kinds, each carrying a numeric id and a display name, and maps ids or
 * session-id prefixes back to constants.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ExecutionLabType {
  DraralioLab(1, "Draralio Lab"),
  Hybrid(3, "Hybrid"),
  SauceLabs(6, "Sauce Labs"),
  BrowserStack(7, "BrowserStack"),
  PrivateGrid(8, "Private Grid"),
  LambdaTest(9, "LambdaTest"),
  Kobiton(10, "Kobiton"),
  Apex(11, "Apex");

  private Integer id;
  private String dispName;

  /**
   * Ids not listed in the switch, such as 2, fall through to null; a null id throws
   * NullPointerException when unboxed for the switch.
   */
  public static ExecutionLabType getType(Integer id){
    switch (id){
      case 1: return DraralioLab;
      case 3: return Hybrid;
      case 6: return SauceLabs;
      case 7: return BrowserStack;
      case 8: return PrivateGrid;
      case 11: return Apex;
    }
    return null;
  }

  public static boolean isExternalLabType(ExecutionLabType executionLabType) {
    // Compares by identity, so a null argument yields false, as do Hybrid, PrivateGrid and
    // Kobiton.
    return (executionLabType == DraralioLab ||
            executionLabType == SauceLabs ||
            executionLabType == BrowserStack ||
            executionLabType == LambdaTest ||
            executionLabType == ExecutionLabType.Apex);
  }

  /**
   * Chooses by prefix, so "sl:abc" gives SauceLabs; any other prefix throws, and a null session id
   * fails at startsWith.
   */
  public static ExecutionLabType resolveApexLabType(String sessionId) {
    if (sessionId.startsWith("bs:")) {
      return ExecutionLabType.BrowserStack;
    } else if (sessionId.startsWith("sl:")) {
      return ExecutionLabType.SauceLabs;
    } else if (sessionId.startsWith("lt:")) {
      return ExecutionLabType.LambdaTest;
    } else {
      throw new RuntimeException("Invalid session id");
    }
  }

}
