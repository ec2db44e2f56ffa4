package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.TestCaseStepEntity;

import lombok.extern.log4j.Log4j2;

/**
 * Executes Salesforce API test steps. All handling is inherited from {@link APIStepRunner}.
 */
@Log4j2
public class SalesforceAPIStepRunner extends APIStepRunner {

  /**
   * All behaviour, including processStep, comes from APIStepRunner; this type only gives
   * Salesforce API steps their own runner class.
   */
  public SalesforceAPIStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  public void processStep() throws Exception {
    super.processStep();
  }

}
