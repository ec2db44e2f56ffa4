package com.draralio.testengine.service.debugger;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * Resolves the resume position for step re-execution by matching the last executed step id
 * against the current step list. When that step was deleted from the tree, the nearest ancestor
 * still present in the list is used instead.
 */
@Log4j2
public class ResumeStepResolverService {

  /**
   * Finds the index of the last executed step by matching step IDs.
   * If the last executed step was deleted from the tree, finds its nearest existing ancestor
   * and returns that ancestor's index.
   *
   * @return the index of the last executed step or of its nearest existing ancestor, or
   *         {@code null} when there is no last step, the step still exists elsewhere in the tree,
   *         or no ancestor is found.
   */
  public static Integer findResumeIndex(List<TestCaseStepEntity> testSteps, Long lastStepId) {
    // Null means there is no position to resume from; the caller keeps its current position.
    if (lastStepId == null) {
      return null;
    }

    // Direct match in the current step list.
    Integer foundIndex = findStepInList(testSteps, lastStepId);
    if (foundIndex != null) {
      return foundIndex;
    }

    return handleDeletedStep(testSteps, lastStepId);
  }

  private static Integer handleDeletedStep(List<TestCaseStepEntity> testSteps, Long deletedStepId) {
    // If the step still exists anywhere in the tree (e.g., nested inside a condition block),
    // the normal loop will lead back to it — don't attempt an ancestor fallback, which would
    // jump past the block.
    List<TestCaseStepEntity> rootSteps = TestCaseStateService.getCurrentTestCase().getTestSteps();
    if (isStepPresentInTree(rootSteps, deletedStepId)) {
      // Returning null tells the caller to keep its current position.
      return null;
    }

    log.warn("Last executed step {} was deleted, finding ancestor", deletedStepId);

    // The step is looked up in state, because it is no longer in the current lists.
    TestCaseStepEntity deletedStep = TestStepStateService.getStepById(deletedStepId);

    if (deletedStep == null) {
      log.error("Cannot find deleted step {} in state", deletedStepId);
      return null;
    }

    return findAncestorInNewTree(testSteps, deletedStep);
  }

  private static Integer findAncestorInNewTree(List<TestCaseStepEntity> testSteps,
                                                TestCaseStepEntity deletedStep) {
    TestCaseStepEntity currentStep = deletedStep;

    // Walks up the ancestors until one appears in testSteps. A branching or missing parent ends
    // the walk.
    while (currentStep != null) {
      // Resolve parent using state data (works for all step types including iteration children).
      Long parentId = getRelevantParentId(currentStep);
      if (parentId == null) {
        break; // Top-level step reached, no ancestor found
      }

      TestCaseStepEntity parent = TestStepStateService.getStepById(parentId);

      if (parent == null) {
        break;
      }

      Integer parentIndex = findStepInList(testSteps, parent.getId());

      if (parentIndex != null) {
        log.info("Found ancestor {}, resuming after it", parent.getId());
        return parentIndex;
      }

      currentStep = parent;
    }

    log.warn("No ancestor found for deleted step, resuming from current position");
    return null;
  }

  /**
   * Searches recursively through iteration children and step-group steps; a null list counts as
   * empty.
   */
  private static boolean isStepPresentInTree(List<TestCaseStepEntity> steps, Long stepId) {
    if (steps == null) return false;
    for (TestCaseStepEntity step : steps) {
      if (step.getId().equals(stepId)) return true;
      if (isStepPresentInTree(step.getIterationChildSteps(), stepId)) return true;
      if (step.getStepGroupEntity() != null
              && isStepPresentInTree(step.getStepGroupEntity().getTestSteps(), stepId)) return true;
    }
    return false;
  }

  /**
   * Finds a step by ID in a list and returns its index, or null if not found.
   */
  private static Integer findStepInList(List<TestCaseStepEntity> testSteps, Long stepId) {
    // Matches by id with equals, so the step ids in the list must not be null.
    for (int i = 0; i < testSteps.size(); i++) {
      if (testSteps.get(i).getId().equals(stepId)) {
        return i;
      }
    }
    return null;
  }

  /**
   * Gets the relevant parent ID for a step.
   * For iteration children, uses conditionalStepParentId.
   * For regular steps, checks if parent is a branching step (using state), returns null if so.
   *
   * @param step The step to get the parent for
   * @return The parent ID that can be used for ancestor finding, or null if parent is a
   *         branching step or doesn't exist
   */
  private static Long getRelevantParentId(TestCaseStepEntity step) {
    // For iteration children, use conditionalStepParentId
    Long conditionalParentId = step.getConditionalStepParentId();
    if (conditionalParentId != null) {
      return conditionalParentId; // Iteration child - don't check if parent is branching
    }

    // For regular steps, check if parent is a branching step (using state)
    Long parentId = step.getParentId();
    TestCaseStepEntity parentStep = TestStepStateService.getStepById(parentId);
    if (parentStep != null && !parentStep.isBranchingStep()) {
      return parentId; // Parent is regular step or step group - can use this ancestor
    }
    return null; // Parent is a branching step or missing
  }
}
