package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.StepTestDataProfileDetails;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

@Data
@EqualsAndHashCode(callSuper = true)
@Log4j2
public abstract class TestDataProfileNLPSnippet extends ElementNlpSnippet {

  public enum FilterBy {NONE, PARAMETER_NAME, TEST_DATA_PROFILE_ID;}

  /**
   * Filter state is stored in fields and overwritten on every lookup. isApplicableTestDataProfile
   * reads it during the search, so concurrent lookups on one instance would interfere.
   */
  private FilterBy filterBy = FilterBy.NONE;
  private Object filterValue = null;

  public StepTestDataProfileDetails getApplicableTestDataProfileDetails() {
    log.debug("Finding nearest TestDataProfile details for the current step");
    return getApplicableTestDataProfileDetails(FilterBy.NONE, null);
  }

  /**
   * Search order, stopping at the first match: parent steps walking upward, then the current test
   * case, then enclosing step groups, then the root test case. The result is null if nothing
   * matches.
   */
  public StepTestDataProfileDetails getApplicableTestDataProfileDetails(FilterBy filterBy, Object filterValue) {
    log.debug("Finding applicable TestDataProfile details for the current step");
    this.filterBy = filterBy;
    this.filterValue = filterValue;
    TestCaseStepEntity currentTestCaseStep = TestStepStateService.getCurrentStep();
    StepTestDataProfileDetails details = getTestDataProfileDetailsFromParentStepTDPByTraversingUp(currentTestCaseStep);
    TestCaseEntity currentTestCase = TestCaseStateService.getCurrentTestCase();
    if (details == null) {
      details = getTestDataProfileDetailsFromTestCaseTDP(currentTestCase);
    }
    if (details == null) {
      details = getTestDataProfileDetailsByTraversingNestedStepGroups(currentTestCase);
    }
    if (details == null) {
      details = getTestDataProfileDetailsFromRootTestCaseTDP();
    }
    return details;
  }

  private StepTestDataProfileDetails getTestDataProfileDetailsFromParentStepTDPByTraversingUp(TestCaseStepEntity currentTestCaseStep) {
    log.debug("Finding applicable TestDataProfile details from steps");
    Map<String, Object> testDataParameter = null;
    // The index and set name come from the step just below the matching parent, not from the
    // parent itself. They are shifted upward as the walk climbs.
    Integer testDataIndex = currentTestCaseStep.getTestDataIndex();
    String testDataSetName = currentTestCaseStep.getSetName();
    Long parentStepId = getTestStepParentId(currentTestCaseStep);
    while (parentStepId != null) {
      TestCaseStepEntity parentStep = TestStepStateService.getStepById(parentStepId);
      if (parentStep == null) {
        // A missing parent ends this search phase and lets the caller try the next scope.
        return null;
      }
      TestDataProfileEntity testDataProfileEntity = parentStep.getTestDataProfileEntity();
      if (isApplicableTestDataProfile(testDataProfileEntity)) {
        // Parameters are always taken from the first data set, whatever the index; an empty set
        // list throws here.
        testDataParameter = testDataProfileEntity.getTestDataSets().get(0).getData();
        return buildTestDataProfileDetails(testDataProfileEntity, testDataIndex, testDataSetName, (testDataParameter));
      }
      testDataIndex = parentStep.getTestDataIndex();
      testDataSetName = parentStep.getSetName();
      parentStepId = getTestStepParentId(parentStep);
    }
    return null;
  }

  private StepTestDataProfileDetails getTestDataProfileDetailsFromTestCaseTDP(TestCaseEntity testCase) {
    log.debug("Finding applicable TestDataProfile details from TestCase TDP");
    TestDataProfileEntity testDataProfileEntity = testCase.getTestDataProfileEntity();
    if (isApplicableTestDataProfile(testDataProfileEntity)) {
      Integer testDataIndex = testCase.getTestDataIndex();
      String testDataSetName = testCase.getTestDataSetName();
      Map<String, Object> testDataParameters = testCase.getTestDataProfileEntity().getTestDataSets().get(0).getData();
      return buildTestDataProfileDetails(testDataProfileEntity, testDataIndex, testDataSetName, (testDataParameters));
    }
    return null;
  }

  /**
   * For a test case called as a step group, this climbs through each calling step and its test
   * case until a step id is null or a lookup fails.
   */
  private StepTestDataProfileDetails getTestDataProfileDetailsByTraversingNestedStepGroups(TestCaseEntity testCase) {
    log.debug("Determining TestDataProfile details from Step group level TDP");
    if (testCase == null) {
      return null;
    }
    Long stepGroupStepId = testCase.getTestStepId();
    while (stepGroupStepId != null) {
      StepTestDataProfileDetails stepTestDataProfileDetails = getTestDataProfileDetailsByStepId(stepGroupStepId);
      if (stepTestDataProfileDetails != null) {
        return stepTestDataProfileDetails;
      }
      TestCaseStepEntity stepGroupStep = TestStepStateService.getStepById(stepGroupStepId);
      if (stepGroupStep == null) {
        return null;
      }
      TestCaseEntity stepGroupTestCase = TestCaseStateService.getTestCaseById(stepGroupStep.getTestCaseId());
      if (stepGroupTestCase == null) {
        return null;
      }
      // The calling test case's own profile comes after its steps', as for the current test case.
      stepTestDataProfileDetails = getTestDataProfileDetailsFromTestCaseTDP(stepGroupTestCase);
      if (stepTestDataProfileDetails != null) {
        return stepTestDataProfileDetails;
      }
      stepGroupStepId = stepGroupTestCase.getTestStepId();
    }
    return null;
  }

  private StepTestDataProfileDetails getTestDataProfileDetailsByStepId(Long testStepId) {
    log.debug("Determining TestDataProfile details value from Parent TestStep level TDP from step ID {}", testStepId);
    if (testStepId == null) {
      return null;
    }
    TestCaseStepEntity testCaseStep = TestStepStateService.getStepById(testStepId);
    if (testCaseStep == null) {
      return null;
    }
    return getTestDataProfileDetailsFromParentStepTDPByTraversingUp(testCaseStep);
  }

  private StepTestDataProfileDetails getTestDataProfileDetailsFromRootTestCaseTDP() {
    log.debug("Finding applicable TestDataProfile details from Root TestCase TDP");
    TestCaseResult rootTestCaseResult = TestCaseStateService.getRootTestCaseResult();
    if (rootTestCaseResult == null) {
      return null;
    }
    Long rootTestCaseId = rootTestCaseResult.getTestCaseId();
    TestCaseEntity rootTestCase = TestCaseStateService.getTestCaseById(rootTestCaseId);
    if (rootTestCase != null) {
      return getTestDataProfileDetailsFromTestCaseTDP(rootTestCase);
    }
    return null;
  }

  private StepTestDataProfileDetails buildTestDataProfileDetails(TestDataProfileEntity testDataProfileEntity, Integer testDataIndex, String testDataSetName,
                                                                 Map<String, Object> testDataParameters) {
    log.debug("Building StepTestDataProfileDetails");
    return StepTestDataProfileDetails.builder()
      .testDataProfileId(testDataProfileEntity.getId())
      .testDataProfileName(testDataProfileEntity.getName())
      .testDataIndex(testDataIndex)
      .testDataSetName(testDataSetName)
      .testDataParametersMap(testDataParameters)
      .build();
  }

  private Long getTestStepParentId(TestCaseStepEntity testCaseStep) {
    // A conditional parent (IF/ELSE branch) takes precedence over the ordinary parent when walking
    // upward.
    Long conditionalParentId = testCaseStep.getConditionalStepParentId();
    if (conditionalParentId != null) {
      log.debug("Conditional Parent ID found, so this a child of IF/ELSE/ELSE IF step");
      return conditionalParentId;
    }
    return testCaseStep.getParentId();
  }

  private boolean isApplicableTestDataProfile(TestDataProfileEntity testDataProfileEntity) {
    if (testDataProfileEntity == null) {
      return false;
    }

    switch (filterBy) {
      case NONE: {
        return true;
      }
      case PARAMETER_NAME: {
        return isParameterFilterMatches(testDataProfileEntity);
      }
      case TEST_DATA_PROFILE_ID: {
        return isTestDataProfileIdFilterMatches(testDataProfileEntity);
      }
      default: {
        return false;
      }
    }
  }

  private boolean isTestDataProfileIdFilterMatches(TestDataProfileEntity testDataProfileEntity) {
    // Comparing as strings lets the filter value be a Long or a String; a null filter value
    // becomes "null" and never matches an id.
    String testDataProfileId = String.valueOf(testDataProfileEntity.getId());
    String filterValueString = String.valueOf(filterValue);
    return testDataProfileId.equals(filterValueString);
  }

  private boolean isParameterFilterMatches(TestDataProfileEntity testDataProfileEntity) {
    String filterValueString = String.valueOf(filterValue);
    // The parameter filter matches when any data set holds the key, unlike the parameter read,
    // which only uses the first set.
    return testDataProfileEntity.getTestDataSets()
      .stream()
      .anyMatch(testDataSet -> testDataSet.getData().containsKey(filterValueString));
  }

}
