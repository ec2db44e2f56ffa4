/*
 * Chooses between debugger and regular runner classes at three levels: device, suite and test
 * case. The device choice reads isDebugMode from the environment it is given. The suite and case
 * choices call TestDeviceRunner.isDebugMode() instead, so they follow whatever mode that static
 * method reports. Every argument is passed through unchanged to the chosen constructor.
 */
package com.draralio.testengine.runners;

import com.draralio.testengine.entity.DriverSessionRequest;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.runners.debugger.DebuggerTestCaseRunner;
import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.runners.debugger.DebuggerTestSuiteRunner;
import com.draralio.testengine.service.DriverSessionsService;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.ApplicationContext;

@Log4j2
public class RunnerFactory {

  public static TestDeviceRunner createTestDeviceRunner(EnvironmentEntity environment,
                                                        HttpClient httpClient,
                                                        DriverSessionRequest driverSessionRequest,
                                                        DriverSessionsService driverSessionsService,
                                                        ApplicationContext applicationContext) {

    // The logged class name uses the same isDebugMode test as the branch below, so the log always
    // names the runner actually built.
    log.info("Runner selection: applicationType={}, runInWebDebug={}, runInMobileDebug={} -> {}",
        environment.getApplicationType(),
        environment.getRunInWebDebug(),
        environment.getRunInMobileDebug(),
        environment.isDebugMode() ? "DebuggerTestDeviceRunner" : "TestDeviceRunner");

    if (environment.isDebugMode()) {
      // The debugger variant takes an extra trailing true argument that the regular constructor
      // does not.
      return new DebuggerTestDeviceRunner(environment, httpClient, driverSessionRequest,
          driverSessionsService, applicationContext, true);
    } else {
      return new TestDeviceRunner(environment, httpClient, driverSessionRequest,
          driverSessionsService, applicationContext);
    }
  }

  public static TestSuiteRunner createTestSuiteRunner(TestCaseGroupEntity testSuiteEntity,
                                                      Boolean skipOnSuitePreReqFailed) {
    // No environment is passed in here, so the mode comes from TestDeviceRunner's static state
    // rather than from an argument.
    if (TestDeviceRunner.isDebugMode()) {
      return new DebuggerTestSuiteRunner(testSuiteEntity, skipOnSuitePreReqFailed);
    } else {
      return new TestSuiteRunner(testSuiteEntity, skipOnSuitePreReqFailed);
    }
  }

  /**
   * stepGroupStepEntity and stepGroupStepResult are handed on as given, including null, which both
   * runner classes receive alike.
   */
  public static TestCaseRunner createTestCaseRunner(TestCaseEntity testCaseEntity,
                                                    Boolean skipOnTestCasePreReqFailed,
                                                    Boolean skipOnSuitePreReqFailed,
                                                    TestCaseStepEntity stepGroupStepEntity,
                                                    TestCaseStepResult stepGroupStepResult) {
    if (TestDeviceRunner.isDebugMode()) {
      return new DebuggerTestCaseRunner(testCaseEntity, skipOnTestCasePreReqFailed,
          skipOnSuitePreReqFailed, stepGroupStepEntity, stepGroupStepResult);
    } else {
      return new TestCaseRunner(testCaseEntity, skipOnTestCasePreReqFailed,
          skipOnSuitePreReqFailed, stepGroupStepEntity, stepGroupStepResult);
    }
  }
}
