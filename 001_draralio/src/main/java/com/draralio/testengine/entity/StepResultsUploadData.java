/*
 * Bundles the step result pages for one test case result with a flag for the last upload of that
 * test case and a map of test case entities keyed by Long.
 */
package com.draralio.testengine.entity;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter @EqualsAndHashCode @AllArgsConstructor
public class StepResultsUploadData {
  private List<StepResultsPage> stepResultsPages;
  private TestCaseResult testCaseResult;
  private boolean isLastUploadForTestCase;
  private Map<Long, TestCaseEntity> testCaseEntityMap;

  /**
   * Prints the result id instead of the whole result and the map size instead of its entries.
   * Pages go through their own toString, so only page numbers and sizes appear.
   */
  public String toString() {
    return "StepResultsUploadData{" +
            "stepResultsPages=" + stepResultsPages +
            ", isLastUploadForTestCase=" + isLastUploadForTestCase +
            ", testCaseResultId=" + (testCaseResult == null ? "null" : testCaseResult.getId()) +
            ", testCaseEntityMap.size=" + (testCaseEntityMap == null ? 0 : testCaseEntityMap.size()) +
            '}';
  }

  /**
   * No-argument constructor alongside the Lombok all-args one, leaving references null and the
   * flag false.
   */
  public StepResultsUploadData() {
  }
}
