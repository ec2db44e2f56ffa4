/*
 * Runs a custom function step whose code comes from a jar compiled at test time and passed by URL.
 * The cloud stub and TS_DATA_DIR are set once for the class. Before each case, setUpRun builds a
 * fresh environment, a Spring context holding ScreenshotServiceFactory, and the test case, suite
 * and step state. The context is closed after each case.
 */
package com.draralio.testengine.runners.step;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.ExecutionFixture;
import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.CustomFunctionStepEntity;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.RunMetaData;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.http.DraralioHttpClient;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.screenshot.ScreenshotServiceFactory;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.state.TestSuiteStateService;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.GenericApplicationContext;

/**
 * A step that runs the user's own code: a custom function step on a class marked @CustomTestStep,
 * whose jar is compiled here and handed over by URL, as the cloud hands it. (Add-on steps run
 * through the start in TestPlanHookRunnerTest.)
 */
class UserCodeStepRunnerTest {
  /**
   * Static so the directory lasts for the whole class; both TS_DATA_DIR and the compiled jar live
   * under it.
   */
  @TempDir
  static Path dir;
  private static CloudApiStub cloud;
  private GenericApplicationContext context;

  @BeforeAll
  static void setUpEngine() throws Exception {
    cloud = new CloudApiStub(0, "jwt").start();
    TestEngineConfig.getInstance().setCloudServerUrl(cloud.url());
    // A JVM-wide property pointing the engine's data directory into the temporary folder. It is
    // cleared after all cases.
    System.setProperty("TS_DATA_DIR", dir.resolve("data").toString());
  }

  @AfterAll
  static void tearDownEngine() {
    cloud.stop();
    System.clearProperty("TS_DATA_DIR");
  }

  @BeforeEach
  void setUpRun() {
    EnvironmentSettings settings = new EnvironmentSettings();
    settings.setJwtApiKey("jwt");
    EnvironmentEntity environment = new EnvironmentEntity();
    environment.setEnvSettings(settings);
    environment.setExecutionRunId(9L);
    environment.setEnvironmentResultId(7L);
    environment.setRunInWebDebug(false);
    environment.setRunInMobileDebug(false);
    environment.setApplicationType(ApplicationType.Rest);
    environment.setRunMetaData(new RunMetaData());
    // The context is refreshed before it is handed over, and closed in closeContext after each
    // case.
    context = new GenericApplicationContext();
    context.registerBean(ScreenshotServiceFactory.class);
    context.refresh();
    // The instance is not kept; only the construction matters here. The static environment is then
    // set again on the next line.
    new TestDeviceRunner(environment, new DraralioHttpClient(), null, null, context);
    TestDeviceRunner.setRunnerEnvironmentEntity(environment);
    TestCaseEntity testCase = new TestCaseEntity();
    // Marks the current test case as neither a step group nor an after-test case.
    testCase.setIsStepGroup(false);
    testCase.setIsAfterTest(false);
    TestCaseResult testCaseResult = new TestCaseResult();
    testCaseResult.setId(5L);
    TestCaseStateService.clearTestCaseStack();
    TestCaseStateService.clearTestCaseResultStack();
    TestCaseStateService.pushTestCaseToStack(testCase);
    TestCaseStateService.pushTestCaseResultToStack(testCaseResult);
    TestCaseStateService.setTestCaseResult(5L, testCaseResult);
    TestSuiteStateService.setTestSuiteEntity(new TestCaseGroupEntity());
    TestStepStateService.clearTestStepStack();
    TestStepStateService.clearStepResultStack();
  }

  @AfterEach
  void closeContext() {
    context.close();
  }

  @Test
  void customFunctionStepRunsTheMarkedMethodWithItsArguments() throws Exception {
    CustomFunctionStepEntity function = new CustomFunctionStepEntity();
    function.setClassName("Greeter");
    function.setFunctionName("greet");
    // Compiles the Greeter source into a jar under dir and passes its URL as the function's
    // binary, as the cloud would.
    function.setBinaryFileUrl(ExecutionFixture.jar(dir, "Greeter", Map.of("Greeter", """
        import com.draralio.customfunc.common.CustomTestStep;
        import com.draralio.customfunc.result.TestStepResult;
        public class Greeter {
          @CustomTestStep
          public TestStepResult greet(String name, Integer times) {
            TestStepResult result = new TestStepResult();
            result.setMessage("Hi " + name.repeat(times));
            return result;
          }
        }""")));
    // Only arg1 has a type, so "2" becomes Integer 2. The call is greet("Ada", 2), whose message
    // is "Hi " + "Ada".repeat(2) = "Hi AdaAda".
    function.setArguments(Map.of("arg0", "Ada", "arg1", "2"));
    function.setArgumentTypes(Map.of("arg1", "Integer"));
    TestCaseStepEntity step = step(TestStepType.CUSTOM_FUNCTION);
    step.setCustomFunctionStepEntity(function);

    TestCaseStepResult result = new CustomFunctionStepRunner(step).run();

    assertEquals(ResultConstant.SUCCESS, result.getResult(), result.getMessage());
    // The TestStepResult message returned by the user's method becomes the step result's message.
    assertEquals("Hi AdaAda", result.getMessage());
  }

  private static TestCaseStepEntity step(TestStepType type) {
    TestCaseStepEntity step = new TestCaseStepEntity();
    step.setId(1L);
    step.setType(type);
    // The empty env details map means the step carries no environment entries.
    step.setEnvDetails(Map.of());
    return step;
  }
}
