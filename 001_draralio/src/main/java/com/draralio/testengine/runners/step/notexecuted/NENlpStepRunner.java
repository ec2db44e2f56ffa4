package com.draralio.testengine.runners.step.notexecuted;

import com.draralio.testengine.entity.TestCaseStepEntity;

/**
 * Not-executed NLP step: the result also shows the step's test data (secrets masked), elements and
 * metadata, as a run of the step would.
 */
public class NENlpStepRunner extends NEStepRunner {

  public NENlpStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  protected void processStep() throws Exception {
    super.processStep();
    getCurrentStepResult().setTestDataDetails(testStep.getTestDataMap());
    getCurrentStepResult().setFieldDefinitionDetails(testStep.getUiIdentifiersMap());
    maskPasswordData();
    setMetaData();
  }
}
