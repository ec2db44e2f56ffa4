/*
 * Expands a for-loop step into one step per test data set that passes the loop condition. It first
 * resolves test data values inside the loop condition, then filters the data sets of the step's
 * test data profile. Each remaining set is mapped to a step and labelled with that set's position
 * and name. Any exception along the way is logged and turns the result into a single-element list
 * holding the original step with its failure message set. A filter that keeps no set yields an
 * empty list.
 */
package com.draralio.testengine.runners.service;

import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.testdata.TestDataSetEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.mapper.TestStepEntityMapper;
import com.draralio.testengine.runners.processor.ForLoopTestDataProcessor;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class ForLoopIterationStepService {

  /**
   * Created directly rather than injected, one per instance of this service.
   */
  private final TestDataSetFilterService testDataSetFilterService = new TestDataSetFilterService();

  public List<TestCaseStepEntity> createIterationSteps(TestCaseStepEntity testStep) {
    log.debug("Creating iteration steps for step {}", testStep.getId());
    try {
      // Runs before filtering, and the processor receives the same condition entity that
      // getFilteredTestDataSets then passes to the filter.
      processForLoopConditionTestDataValues(testStep);
      List<TestDataSetEntity> filteredTestDataSets = getFilteredTestDataSets(testStep);
      return createIterationStepsForFilteredTestDataSets(testStep, filteredTestDataSets);
    } catch (Exception e) {
      log.error("Failed to create the iteration step", e);
      testStep.setFailureMessage(e.getMessage());
      // The unexpanded step is returned so the caller still has one step to run and report. This
      // also covers failures from a missing profile or condition.
      return List.of(testStep);
    }
  }

  private void processForLoopConditionTestDataValues(TestCaseStepEntity testStep) throws TestEngineException {
    log.debug("Processing test data values in For Loop Condition step");
    ForLoopTestDataProcessor forLoopTestDataProcessor = new ForLoopTestDataProcessor();
    forLoopTestDataProcessor.setTestDataValues(testStep.getForLoopConditionsEntity());
  }

  private List<TestDataSetEntity> getFilteredTestDataSets(TestCaseStepEntity testStep) throws TestEngineException {
    log.debug("Filtering TestDataSets based on For Loop Condition");
    List<TestDataSetEntity> testDataSets = testStep.getTestDataProfileEntity().getTestDataSets();
    ForLoopConditionsEntity forLoopCondition = testStep.getForLoopConditionsEntity();
    return testDataSetFilterService.filterTestDataSetsBasedOnForLoopCondition(forLoopCondition, testDataSets);
  }

  private List<TestCaseStepEntity> createIterationStepsForFilteredTestDataSets(TestCaseStepEntity testStep, List<TestDataSetEntity> testDataSets) {
    log.debug("Creating iteration steps for all the filtered testDataSets");
    List<TestCaseStepEntity> iterationEntityList = new ArrayList<>();

    // The output order follows the filtered list.
    for (TestDataSetEntity testDataSet : testDataSets) {
      TestCaseStepEntity iterationStep = TestStepEntityMapper.INSTANCE.mapStep(testStep);
      populateIterationDetails(iterationStep, testDataSet);
      iterationEntityList.add(iterationStep);
    }
    log.debug("Created iteration steps for all the filtered testDataSets");
    return iterationEntityList;
  }

  private void populateIterationDetails(TestCaseStepEntity testCaseStepEntityDTO, TestDataSetEntity testDataSet) {
    log.debug("Populating iteration details for step {}", testCaseStepEntityDTO.getId());

    // The index is the set's position plus one. For example, position 0 gives test data index 0
    // and index 1, and position 4 gives 4 and 5.
    int index = testDataSet.getPosition();
    testCaseStepEntityDTO.setTestDataIndex(index);
    testCaseStepEntityDTO.setIndex(index + 1);
    testCaseStepEntityDTO.setSetName(testDataSet.getName());
    // The set name doubles as the iteration label, which ChildStepScreenshotService later copies
    // onto the iteration's child steps.
    testCaseStepEntityDTO.setIteration(testDataSet.getName());
  }
}
