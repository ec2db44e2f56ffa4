/*
 * Runs Salesforce SOQL steps by passing processing unchanged to the inherited API step runner
 * logic.
 */
package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.TestCaseStepEntity;

public class SalesforceSOQLStepRunner extends APIStepRunner {

  public SalesforceSOQLStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  public void processStep() throws Exception {
    super.processStep();
  }

}
