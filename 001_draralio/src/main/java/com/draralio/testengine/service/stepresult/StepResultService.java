/*
 * Walks the tree of test case results that step groups create, starting from a root id. For each
 * result it reads the flat step-result list from TestStepStateService. A step whose
 * stepGroupTestCaseResultId is set descends into that group's result. For a data-driven group, it
 * descends into every test case result whose parent id equals that id. One walk gathers step
 * results and the other gathers test case result ids, both in depth-first pre-order.
 */
package com.draralio.testengine.service.stepresult;

import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class StepResultService {

  /**
   * Example: the root has steps s1, s2 (a group with g1, g2) and s3, which gives s1, s2, g1, g2,
   * s3. A null root gives an empty list.
   */
  public static List<TestCaseStepResult> fetchAllStepResults(Long rootTestCaseResultId) {
    List<TestCaseStepResult> stepResults = new ArrayList<>();
    fetchAllStepResultsRecursive(rootTestCaseResultId, stepResults);
    return stepResults;
  }

  private static void fetchAllStepResultsRecursive(Long testCaseResultId, List<TestCaseStepResult> stepResults) {
    if (testCaseResultId == null) {
      return;
    }

    List<TestCaseStepResult> currentStepResults = TestStepStateService.getStepResultFlatList(testCaseResultId);
    for (TestCaseStepResult stepResult : currentStepResults) {
      stepResults.add(stepResult);
      // A step counts as a step group only when it references a group test case result. A null
      // data-driven flag counts as false.
      boolean isStepGroup = stepResult.getStepGroupTestCaseResultId() != null;
      boolean isStepGroupDataDriven = stepResult.getIsStepGroupDataDriven() != null && stepResult.getIsStepGroupDataDriven();

      if (!isStepGroup) {
        continue;
      }

      if (isStepGroupDataDriven) {
        Collection<TestCaseResult> allTestCaseResults = TestCaseStateService.getTestCaseResultMap().values();
        // Scans every known test case result for each data-driven group step, keeping the
        // iterations whose parent id is the group's result id.
        List<TestCaseResult> iterationTestCaseResults = allTestCaseResults.stream()
            .filter(res -> Objects.equals(stepResult.getStepGroupTestCaseResultId(), res.getParentId()))
            .collect(Collectors.toList());
        // data driven step group
        for (TestCaseResult iterationResult : iterationTestCaseResults) {
          fetchAllStepResultsRecursive(iterationResult.getId(), stepResults);
        }
        continue;
      }

      // Ordinary groups are resolved through the state service. An unknown id adds nothing.
      TestCaseResult stepGroupTestCaseResult = TestCaseStateService.getTestCaseResult(stepResult.getStepGroupTestCaseResultId());
      if (stepGroupTestCaseResult != null) {
        fetchAllStepResultsRecursive(stepGroupTestCaseResult.getId(), stepResults);
      }
    }
  }

  /**
   * Any exception is swallowed and the ids gathered so far are returned. Only when none were
   * gathered is the root id returned alone.
   */
  public static List<Long> fetchAllTestCaseResultIds(Long rootTestCaseResultId) {
    List<Long> testCaseResultIds = new ArrayList<>();
    try {
      fetchAllTestCaseResultIdsRecursive(rootTestCaseResultId, testCaseResultIds);
    } catch (Exception e) {
      if (testCaseResultIds.isEmpty()) {
        testCaseResultIds.add(rootTestCaseResultId);
      }
    }
    return testCaseResultIds;
  }

  private static void fetchAllTestCaseResultIdsRecursive(Long testCaseResultId, List<Long> testCaseResultIds) {
    if (testCaseResultId == null) {
      return;
    }

    // The id is added before its children, so parents precede their nested group results.
    testCaseResultIds.add(testCaseResultId);
    List<TestCaseStepResult> currentStepResults = TestStepStateService.getStepResultFlatList(testCaseResultId);
    for (TestCaseStepResult stepResult : currentStepResults) {
      boolean isStepGroup = stepResult.getStepGroupTestCaseResultId() != null;
      boolean isStepGroupDataDriven = stepResult.getIsStepGroupDataDriven() != null && stepResult.getIsStepGroupDataDriven();

      if (!isStepGroup) {
        continue;
      }

      // Same branching as the step-result walk: each data-driven iteration and each resolved group
      // result adds its own id subtree.
      if (isStepGroupDataDriven) {
        Collection<TestCaseResult> allTestCaseResults = TestCaseStateService.getTestCaseResultMap().values();
        List<TestCaseResult> iterationTestCaseResults = allTestCaseResults.stream()
            .filter(res -> Objects.equals(stepResult.getStepGroupTestCaseResultId(), res.getParentId()))
            .collect(Collectors.toList());
        // data driven step group
        for (TestCaseResult iterationResult : iterationTestCaseResults) {
          fetchAllTestCaseResultIdsRecursive(iterationResult.getId(), testCaseResultIds);
        }
        continue;
      }

      TestCaseResult stepGroupTestCaseResult = TestCaseStateService.getTestCaseResult(stepResult.getStepGroupTestCaseResultId());
      if (stepGroupTestCaseResult != null) {
        fetchAllTestCaseResultIdsRecursive(stepGroupTestCaseResult.getId(), testCaseResultIds);
      }
    }
  }
}
