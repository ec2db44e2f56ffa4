/*
 * Starts the engine's Spring context once for the class. Before each test it builds a headless
 * Chrome environment, registers it with TestDeviceRunner, pushes a test case onto the state stack
 * and opens a driver session through DriverManager. Each test serves a page, runs a SmartClick
 * step through NlpSnippetStepExecutor with the step and its result pushed onto the step stacks,
 * and reads the smart_execution trace from the result's metadata. After each test the page and
 * session are stopped and every stack and thread local is cleared, so no state carries into the
 * next test.
 */
package com.draralio.testengine.smartexecution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.testengine.ExecutionFixture;
import com.draralio.testengine.TestEngineApplication;
import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.http.DraralioHttpClient;
import com.draralio.testengine.nlpsnippets.exceptions.NlpSnippetException;
import com.draralio.testengine.nlpsnippets.web.SmartNlpSnippet;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.executor.NlpSnippetStepExecutor;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.state.execution.TestRunTestCaseStateService;
import com.draralio.testengine.service.state.execution.TestRunTestStepStateService;
import com.draralio.testengine.smartexecution.model.SmartAction;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Web steps on the smart path: a smart click step runs through the runner's step executor, the smart
 * path router and the engine's Spring beans, on headless Chromium against a page the test serves.
 */
class WebSmartExecutionTest {
  private static final String CHROMEDRIVER = "/usr/bin/chromedriver";
  private static ConfigurableApplicationContext context;
  private final ObjectMapperService json = new ObjectMapperService();
  private HttpServer page;
  private RemoteWebDriver driver;

  /** A web click step on the smart path. */
  public static class SmartClick extends SmartNlpSnippet {
    @Override
    protected SmartAction action() {
      return SmartAction.CLICK;
    }

    @Override
    protected String smartSuccessMessage() {
      return "Clicked the element";
    }

    @Override
    protected void execute() throws Exception {
      // "ui-identifier" matches the uiIdentifiersMap key in the step JSON that run builds, so the
      // click targets the XPath given there.
      click("ui-identifier", false);
    }
  }

  @BeforeAll
  static void start() {
    // One context serves every test in the class and is passed to each TestDeviceRunner built in
    // openBrowser.
    context = SpringApplication.run(TestEngineApplication.class);
  }

  @AfterAll
  static void stop() {
    context.close();
  }

  @BeforeEach
  void openBrowser() throws Exception {
    assumeTrue(new File(CHROMEDRIVER).canExecute(), "needs Debian's chromium-driver");
    // formatted fills the single %s with the chromedriver path as hybridBrowserDriverPath. The
    // environment's stepTimeOut is 3 with enforceTimeOut false.
    EnvironmentEntity environment = json.parseJson("""
        {"environmentResultId": 42, "executionRunId": 8, "applicationType": "WebApplication",
         "executionLabType": "Hybrid", "isHeadless": true, "runInWebDebug": false, "runInMobileDebug": false,
         "executionSettings": {"stepTimeOut": 3, "enforceTimeOut": false},
         "envSettings": {"browser": "GOOGLECHROME", "isHeadless": true, "runInWebDebug": false,
                         "isAdvancedSmartActionsEnabled": true,
                         "hybridBrowserDriverPath": "%s", "tenantId": "t1", "jwtApiKey": "k"},
         "webDriverSettings": {"webDriverCapabilities": [{"capabilityName": "goog:chromeOptions",
             "capabilityValue": {"args": ["--no-sandbox", "--disable-dev-shm-usage"]}}]}}
        """.formatted(CHROMEDRIVER), EnvironmentEntity.class);
    TestDeviceRunner.setRunnerEnvironmentEntity(environment);
    // Only the constructor's effects are needed here, since the instance is not kept.
    new TestDeviceRunner(environment, new DraralioHttpClient(), null, null, context);
    TestEngineConfig.getInstance().setCloudServerUrl("http://localhost:1");
    // Clearing before the push keeps a case left by an earlier test from sitting under this one.
    TestRunTestCaseStateService.clearTestCaseStack();
    TestRunTestCaseStateService.pushTestCaseToStack(
        json.parseJson("{\"id\": 4, \"caseEligbleForHighlight\": false}", TestCaseEntity.class));
    // 42L is the environmentResultId from the JSON above. The driver is read back from
    // DriverManager only after this session exists.
    DriverManager.getDriverManager(environment.getApplicationType(), null, 42L, DriverSessionType.ENVIRONMENT_SESSION);
    driver = DriverManager.getRemoteWebDriver();
  }

  @AfterEach
  void endSession() throws Exception {
    // page is null when a test never called open. JUnit also runs this method after openBrowser
    // aborts, so each teardown step is guarded.
    if (page != null) {
      page.stop(0);
    }
    if (DriverManager.getDriverManager() != null) {
      DriverManager.getDriverManager().endSession();
    }
    TestRunTestStepStateService.clearTestStepStack();
    TestRunTestStepStateService.clearStepResultStack();
    TestRunTestCaseStateService.clearTestCaseStack();
    // Thread locals are cleared last, after endSession has reached the session through
    // DriverManager.getDriverManager().
    DriverManager.clearAllThreadLocals();
    TestDeviceRunner.clearAllTestDeviceThreadLocals();
  }

  @Test
  void clicksAtTheElementsCentreOnAScrolledPage() throws Exception {
    // The 3000px spacers put the button outside the first viewport, so a coordinate click hits it
    // only if the centre is computed against the scrolled page.
    open("<div style='height:3000px'></div><button id='go' onclick=\"document.getElementById('out').textContent='clicked'\">"
        + "Go</button><div style='height:3000px'></div><p id='out'></p>");

    // additionalData limits the mechanism ladder to COORDINATES, so the trace check below shows
    // that coordinates made the click.
    TestCaseStepResult clicked = run("//button[@id='go']", ", \"additionalData\": {\"smartExecutionDefinition\": {"
        + "\"supportedModels\": [\"AUTO\"], \"defaultModel\": \"AUTO\", \"mechanismLadder\": [\"COORDINATES\"]}}");

    // The onclick handler writes "clicked" into #out, showing that the click reached the button.
    assertEquals("clicked", driver.findElement(By.id("out")).getText());
    assertEquals("COORDINATES", trace(clicked).get("mechanism_used"));
  }

  @Test
  void stopsClimbingOnceARecoveryHasSpentTheStepsTime() throws Exception {
    // A banner stays over the button, so the native click is refused and waiting for the banner to go
    // takes longer than the step's three seconds.
    open("<button id='go' onclick=\"document.getElementById('out').textContent='clicked'\">Go</button><p id='out'></p>"
        + "<div style='position:fixed;left:0;top:0;width:100%;height:100px;background:white'>Cookies</div>");

    // An empty extra string leaves out additionalData, so the step runs with the engine's default
    // ladder.
    assertThrows(NlpSnippetException.class, () -> run("//button[@id='go']", ""));

    // run throws before returning, so the trace is read from the result still on the step-result
    // stack, which is the object run pushed.
    Map<?, ?> trace = trace(TestRunTestStepStateService.getCurrentStepResult());
    assertEquals(true, trace.get("budget_exhausted"));
    assertEquals("ELEMENT_OBSCURED", trace.get("smart_failure_code"));
    assertEquals("", driver.findElement(By.id("out")).getText());
  }

  private void open(String body) throws Exception {
    // A zero body margin puts the first element at the viewport's top edge, where the recovery
    // test's 100px fixed banner covers it.
    page = ExecutionFixture.page("<html><body style='margin:0'>" + body + "</body></html>");
    driver.get("http://localhost:" + page.getAddress().getPort() + "/");
  }

  /** Runs the smart click step on the element as the runner does, the step as the cloud API sends it. */
  private TestCaseStepResult run(String xpath, String more) throws Exception {
    // The class name, the XPath and the extra fields are filled in that order. The extra text is
    // appended after uiIdentifiersMap and so must start with a comma. The waitTime of 3 is the
    // three seconds the banner outlasts.
    TestCaseStepEntity step = json.parseJson("""
        {"id": 12, "type": "NLP_TEXT", "waitTime": 3, "noOfRetriesOnStepFailure": 0,
         "snippetClass": "%s", "testDataMap": {},
         "uiIdentifiersMap": {"ui-identifier": {"findByType": "XPATH", "uiIdentifierDefinition": "%s"}}%s}
        """.formatted(SmartClick.class.getName(), xpath, more), TestCaseStepEntity.class);
    TestCaseStepResult result = new TestCaseStepResult();
    // Both stacks are cleared before pushing, so the executor finds only this step and its result.
    TestRunTestStepStateService.clearTestStepStack();
    TestRunTestStepStateService.clearStepResultStack();
    TestRunTestStepStateService.pushStepToStack(step);
    TestRunTestStepStateService.pushStepResultToStack(result);
    // The executor is given only an empty map, so it takes the step and the result from the stacks
    // pushed above.
    new NlpSnippetStepExecutor(Map.of()).execute();
    return result;
  }

  private static Map<?, ?> trace(TestCaseStepResult result) {
    // The trace is the map under smart_execution in the snippet result metadata. Its keys include
    // mechanism_used, budget_exhausted and smart_failure_code.
    return (Map<?, ?>) result.getMetadata().getSnippetResultMetadata().get("smart_execution");
  }
}
