/*
 * The batch holds one ElementResults per element, and each of those holds Result entries. Each
 * Result records one locator's type, value and whether it found the element. Lombok gives the
 * outer class both a no-argument constructor and an all-arguments constructor in field order:
 * testCaseResultId, dryRun, elements.
 */
package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.enums.BackupExecutionStatus;
import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.enums.LocatorSource;
import com.draralio.testengine.enums.LocatorStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Outcomes of backup locators tried during one test case result, grouped per element.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BackupLocatorExecutionResultsBatchRequest {
  private Long testCaseResultId;
  /**
   * A primitive boolean, so it is false unless set and can never be null.
   */
  private boolean dryRun;
  private List<ElementResults> elements;

  @Data
  public static class ElementResults {
    private Long elementId;
    private List<Result> results;
    private List<Result> validationResults;
    private BackupExecutionStatus primaryStatus;
  }

  /**
   * The explicit no-argument constructor is needed because declaring the three-argument
   * constructor removes the implicit one.
   */
  @Data
  @NoArgsConstructor
  public static class Result {
    private String locatorType;
    private String value;
    private BackupExecutionStatus status;
    private List<AutoHealedElement.AnchorLocator> anchoredBy;
    private LocatorSource source;
    private LocatorQuality codeNavQuality;
    private LocatorStrategy locatorStrategy;

    /**
     * Fills only type, value and status. anchoredBy, source, codeNavQuality and locatorStrategy
     * stay null until their setters are called.
     */
    public Result(String locatorType, String value, BackupExecutionStatus status) {
      this.locatorType = locatorType;
      this.value = value;
      this.status = status;
    }
  }
}
