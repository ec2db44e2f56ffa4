/*
 * Holds one test case run for passing around: the test case, its result, its step results, and a
 * string map of thread context. Lombok generates getters, setters and equality.
 */
package com.draralio.testengine.entity;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class NEDataEntity {
  private TestCaseResult testCaseResult;
  private TestCaseEntity testCase;
  private List<TestCaseStepResult> stepResults;
  private Map<String, String> threadContextMap;

  @Override
  public String toString() {
    // Prints only the two ids and the step count, leaving out the full objects and the context
    // map. A null step list shows as length 0.
    return "NEDataEntity{"
            + "testCaseResult=" + (testCaseResult == null ? null : testCaseResult.getId())
            + ", testCase=" + (testCase == null ? null : testCase.getId())
            + ", stepResults.length=" + (stepResults == null ? 0 :  stepResults.size())
            + '}';
  }
}
