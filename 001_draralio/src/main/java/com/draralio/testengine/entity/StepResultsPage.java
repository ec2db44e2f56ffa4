/*
 * Holds one numbered page of test case step results and decides whether it differs from an earlier
 * snapshot of a page by comparing entries position by position.
 */
package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

@Data
public class StepResultsPage {
  List<TestCaseStepResult> stepResults;
  int pageNum;

  public StepResultsPage(List<TestCaseStepResult> stepResults, int pageNum){
    this.stepResults = stepResults;
    this.pageNum = pageNum;
  }

  /**
   * Returns true for a null previous page, a size mismatch, or any index where uuid or result
   * differs or where auto-heal metadata has newly appeared. Metadata that disappears does not
   * count. Example: previous [A pass], current [A fail] gives true. Both step lists must be
   * non-null.
   */
  public boolean isChanged(StepResultsPage previousPage) {
      if(previousPage == null){
        return true;
      }
    List<TestCaseStepResult> prevObjects = previousPage.stepResults;
    if(prevObjects.size() != stepResults.size()){
      return true;
    }
    for(int i = 0; i < stepResults.size(); i++){
      TestCaseStepResult curStepResult = stepResults.get(i);
      TestCaseStepResult prevObject = prevObjects.get(i);
      if(!curStepResult.getUuid().equals(prevObject.getUuid()) || curStepResult.getResult() != prevObject
              .getResult()){
        return true;
      }
      if(prevObject.getAutoHealMetadata() == null && curStepResult.getAutoHealMetadata() != null){
        return true;
      }
    }
    return  false;
  }

  /**
   * Prints only the page number and list size, with 0 for a null list.
   */
  public String toString() {
    return "StepResultsPage{" +
            "pageNum=" + pageNum +
            ", stepResults.length=" + (stepResults == null ? 0 : stepResults.size()) +
            '}';
  }
}
