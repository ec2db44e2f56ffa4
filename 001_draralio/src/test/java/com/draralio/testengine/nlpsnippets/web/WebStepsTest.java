/*
 * Drives web NLP snippet steps end to end against pages from a loopback HttpServer, which is
 * started once with one Spring context and also records runtime-variable uploads in a shared map.
 * Before each test an environment parsed from JSON is registered with the runner and the driver
 * manager, and the browser opens /form. After each test the session is ended and every
 * thread-local stack is cleared, so the next test starts empty. Step tests go through run, which
 * builds a step in the cloud API's JSON shape, pushes it and a fresh result onto the step state
 * stacks and calls the executor. Other tests call the element capture, full-page capture, header
 * injection and backup-locator validator directly on the open page.
 */
package com.draralio.testengine.nlpsnippets.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.testengine.TestEngineApplication;
import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.drivers.web.local.HeaderInjectionService;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;
import com.draralio.testengine.http.DraralioHttpClient;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.NlpSnippetException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.executor.NlpSnippetStepExecutor;
import com.draralio.testengine.runners.step.autoheal.WebBackupLocatorValidator;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.autoheal.ElementDetailsCaptureService;
import com.draralio.testengine.service.screenshot.tools.JSScreenshotCaptureService;
import com.draralio.testengine.service.state.execution.TestRunTestCaseStateService;
import com.draralio.testengine.service.state.execution.TestRunTestStepStateService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Web steps run through the runner's step executor, each step given as the cloud API sends it, on
 * headless Chromium against a page the test serves. The same server answers the cloud API's
 * runtime-variable call. The auto-heal element capture and the JS full-page capture run on the same
 * page.
 */
class WebStepsTest {
  /**
   * When this path is not executable, the assumption in openPage skips each test rather than
   * failing it.
   */
  private static final String CHROMEDRIVER = "/usr/bin/chromedriver";
  /**
   * Each element backs a test: the label-linked input and checkbox, the select, the titled link, a
   * hidden div shown after one second, two .item entries in the light DOM and three in the shadow
   * root of #host, and a table covered by a full-size absolutely positioned div.
   */
  private static final String PAGE = """
      <html><body>
      <label for="name">Name</label><input id="name" type="text">
      <p id="greet">Hello</p>
      Color <select><option>Red</option><option>Green</option></select>
      <input type="checkbox" id="agree"><label for="agree">Agree</label>
      <a href="/next" title="Next page">next</a>
      <div id="late" style="display:none">Ready</div>
      <ul><li class="item">a</li><li class="item">z</li></ul><div id="host"></div>
      <div style="position:relative"><table id="covered"><tr><td>cell</td></tr></table>
      <div style="position:absolute;top:0;left:0;width:100%;height:100%"></div></div>
      <script>document.getElementById('host').attachShadow({mode: 'open'}).innerHTML =
          "<li class='item'>c</li><li class='item'>b</li><li class='item'>a</li>";</script>
      <script>setTimeout(function() { document.getElementById('late').style.display = 'block'; }, 1000);</script>
      </body></html>""";
  /**
   * Written on the server's thread and read on the test thread, hence a concurrent map; keys are
   * the name query parameter and values the raw request body.
   */
  private static final Map<String, String> runtimeVariables = new ConcurrentHashMap<>();
  private static HttpServer server;
  private static ConfigurableApplicationContext context;
  private static String url;
  /**
   * Turns each JSON fixture into the engine's entity types.
   */
  private final ObjectMapperService json = new ObjectMapperService();
  private static final String GREETING = "//p[@id='greet']";
  private RemoteWebDriver driver;
  /**
   * Appended verbatim as the last fields of the step JSON in run, so it must be empty or begin
   * with a comma; each test gets a new instance, so it is back to empty unless a test sets it.
   */
  private String condition = "";

  @BeforeAll
  static void serve() throws IOException {
    // Port 0 lets the system pick a free port, read back below for the base URL; a backlog of 0
    // means the system default.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/form", ex -> reply(ex, PAGE));
    server.createContext("/next", ex -> reply(ex, "<html><body>Next</body></html>"));
    server.createContext("/probe", ex -> reply(ex, String.valueOf(ex.getRequestHeaders().getFirst("X-Probe"))));
    server.createContext("/api/agents/run_time_data/variable", ex -> {
      // Keeps only the name parameter's value: for the query name=parts&x=1 the capture is parts;
      // a query without name= is left whole.
      String name = ex.getRequestURI().getQuery().replaceAll(".*name=([^&]*).*", "$1");
      runtimeVariables.put(name, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      reply(ex, "\"stored\"");
    });
    server.start();
    // Every page load and the cloud URL are built from this base.
    url = "http://localhost:" + server.getAddress().getPort();
    // Started after the server so the base URL is ready; the context is handed to each
    // TestDeviceRunner in openPage.
    context = SpringApplication.run(TestEngineApplication.class);
  }

  @AfterAll
  static void stop() {
    // A delay of 0 stops the server at once instead of waiting for open exchanges.
    server.stop(0);
    context.close();
  }

  @BeforeEach
  void openPage() throws Exception {
    assumeTrue(new File(CHROMEDRIVER).canExecute(), "needs Debian's chromium-driver");
    // Environment result 41 of run 7, headless Chrome, a 3-second step timeout; formatted inserts
    // the chromedriver path, and the two Chrome arguments are passed as goog:chromeOptions
    // capabilities.
    EnvironmentEntity environment = json.parseJson("""
        {"environmentResultId": 41, "executionRunId": 7, "applicationType": "WebApplication",
         "executionLabType": "Hybrid", "isHeadless": true, "runInWebDebug": false, "runInMobileDebug": false,
         "executionSettings": {"stepTimeOut": 3, "enforceTimeOut": false},
         "envSettings": {"browser": "GOOGLECHROME", "isHeadless": true, "runInWebDebug": false,
                         "hybridBrowserDriverPath": "%s", "tenantId": "t1", "jwtApiKey": "k"},
         "webDriverSettings": {"webDriverCapabilities": [{"capabilityName": "goog:chromeOptions",
             "capabilityValue": {"args": ["--no-sandbox", "--disable-dev-shm-usage"]}}]}}
        """.formatted(CHROMEDRIVER), EnvironmentEntity.class);
    TestDeviceRunner.setRunnerEnvironmentEntity(environment);
    // The runner object is discarded right after construction.
    new TestDeviceRunner(environment, new DraralioHttpClient(), null, null, context);
    // Sends cloud API calls, such as the runtime-variable upload, to the local server.
    TestEngineConfig.getInstance().setCloudServerUrl(url);
    // Clearing first leaves case 3 as the only case on the stack.
    TestRunTestCaseStateService.clearTestCaseStack();
    TestRunTestCaseStateService.pushTestCaseToStack(
        json.parseJson("{\"id\": 3, \"caseEligbleForHighlight\": false}", TestCaseEntity.class));
    // The session must exist before getRemoteWebDriver below can return its driver.
    DriverManager.getDriverManager(environment.getApplicationType(), null, 41L, DriverSessionType.ENVIRONMENT_SESSION);
    driver = DriverManager.getRemoteWebDriver();
    driver.get(url + "/form");
  }

  @AfterEach
  void endSession() throws Exception {
    // Also reached when the assumption skipped the test or setup failed before a session existed,
    // hence the null check.
    if (DriverManager.getDriverManager() != null) {
      DriverManager.getDriverManager().endSession();
    }
    // Clearing the stacks and thread locals keeps a step, result or driver from one test from
    // being read as current by the next on the same thread.
    TestRunTestStepStateService.clearTestStepStack();
    TestRunTestStepStateService.clearStepResultStack();
    TestRunTestCaseStateService.clearTestCaseStack();
    DriverManager.clearAllThreadLocals();
    TestDeviceRunner.clearAllTestDeviceThreadLocals();
  }

  @Test
  void waitsEntersVerifiesClicksAndNavigatesBack() throws Exception {
    // The div is shown after one second, within the 3-second step wait.
    TestCaseStepResult waited = run("web.wait.WaitUntilElementIsVisibleNlpSnippet", "//div[@id='late']", null);
    assertEquals("Successfully waited till the given element is visible.", waited.getMessage());

    // Test data comes as key then value; the label Name reaches input#name through its for
    // attribute.
    TestCaseStepResult entered = run("web.enter.EnterInTextBoxWithLabelNlpSnippet", null, "Name", "test-data", "Ada");
    assertEquals("Ada", driver.findElement(By.id("name")).getDomProperty("value"));
    assertEquals("Successfully entered data \"Ada\" into the text box with label \"Name\"", entered.getMessage());

    TestCaseStepResult verified = run("web.verify.VerifyElementTextNlpSnippet", GREETING, null, "test-data", "Hello");
    assertTrue(verified.getMessage().startsWith("Successfully verified that the element is displaying text \"Hello\""));

    // The link is found by its title, and clicking it loads /next.
    run("web.click.ClickOnLinkWithTitleNlpSnippet", null, null, "test-data", "Next page");
    assertTrue(driver.getCurrentUrl().endsWith("/next"), driver.getCurrentUrl());
    // Returns from /next to /form.
    TestCaseStepResult back = run("common.NavigateBackNlpSnippet", null, null);
    assertTrue(driver.getCurrentUrl().endsWith("/form"), driver.getCurrentUrl());
    assertEquals("Successfully navigated back", back.getMessage());
  }

  @Test
  void theElementDetailsCaptureLeavesTheFrameWhenThePageSourceReadFails() throws Exception {
    driver.executeScript("document.body.insertAdjacentHTML('beforeend',"
        + " \"<iframe id='inner' srcdoc='<p id=deep>In</p>'></iframe>\")");
    // Each poll starts from default content, so a retry never looks for the frame inside itself.
    new WebDriverWait(driver, Duration.ofSeconds(3))
        .until(d -> !d.switchTo().defaultContent().switchTo().frame("inner").findElements(By.id("deep")).isEmpty());
    // The capture must begin in the top document.
    driver.switchTo().defaultContent();
    ElementPropertiesEntity element = json.parseJson("""
        {"findByType": "XPATH", "uiIdentifierDefinition": "//p[@id='deep']", "uiIdentifierEntity": {
         "definition": "//p[@id='deep']", "locatorType": "xpath",
         "hostElements": [{"definition": "//iframe[@id='inner']", "locatorType": "xpath", "hostType": "IFRAME"}]}}""",
        ElementPropertiesEntity.class);
    // without the thread's session the page source read fails, after the capture went into the frame
    DriverManager manager = DriverManager.getDriverManager();
    // The manager is kept in a local so finally can restore it; without that, endSession in
    // teardown would find no manager and leave the browser open.
    DriverManager.clearAllThreadLocals();
    try {
      ElementDetailsCaptureService.captureElementDetails(driver, element, new AutoHealedElement());
    } catch (RuntimeException readFailed) {
      // the capture's caller logs it
    } finally {
      DriverManager.setDriverManager(manager);
    }
    // #greet exists only in the top document, so one match means the driver left the frame.
    assertEquals(1, driver.findElements(By.id("greet")).size());
  }

  @Test
  void theFullPageCaptureWaitsForThePagesHtml2canvasImage() {
    // The stub resolves a 7 by 5 canvas through a promise, so a width of 7 shows the capture
    // waited for that promise and decoded its canvas.
    driver.executeScript("window.html2canvas = () => { const c = document.createElement('canvas');"
        + " c.width = 7; c.height = 5; return Promise.resolve(c); };");
    BufferedImage image = new JSScreenshotCaptureService().takeFullPageScreenShotWithJS();
    assertEquals(7, image.getWidth());
  }

  @Test
  void selectsChecksAndStoresARuntimeVariable() throws Exception {
    // Color is the select's leading text and goes in as the attribute argument.
    run("web.select.SelectByTextFromListWithTextNlpSnippet", null, "Color", "test-data", "Green");
    assertEquals("Green", driver.findElement(By.tagName("select")).getDomProperty("value"));

    run("web.checkbox.SelectCheckBoxWithLabelNlpSnippet", null, null, "test-data", "Agree");
    assertTrue(driver.findElement(By.id("agree")).isSelected());

    // The assertion shows the local server received a JSON object with a value field under the
    // name userName.
    run("web.store.StoreRuntimeVariableNlpSnippet", null, null, "test-data", "Ada", "test-data1", "userName");
    assertEquals("{\"value\":\"Ada\"}", runtimeVariables.get("userName"));

    // The expected a,b shows the dot was taken literally: as a regular expression it matches every
    // character and leaves no parts.
    run("web.generic.SplitStringAndStoreSnippet", null, null,
        "test-data", "substring", "test-data1", "a.b", "test-data2", ".", "test-data3", "parts");
    assertEquals("{\"value\":\"a,b\"}", runtimeVariables.get("parts"));
  }

  @Test
  void listsAllMatchesInsideTheShadowHostOnly() throws Exception {
    // The light DOM holds a then z, which ascend; only the shadow root's c, b, a descend, so
    // success shows the lookup stayed inside #host.
    TestCaseStepResult sorted = run("web.verify.VerifyElementsTextInDescendingOrder", """
        {"findByType": "CSS_SELECTOR", "uiIdentifierDefinition": ".item", "uiIdentifierEntity": {"definition": ".item",
         "locatorType": "csspath", "hostElements": [{"definition": "#host", "locatorType": "csspath", "hostType": "SHADOW"}]}}""", null);
    assertTrue(sorted.getMessage().endsWith("were displayed in descending order"), sorted.getMessage());
  }

  @Test
  void failsWithTheCodesOwnMessages() {
    // The greeting reads Hello, so expecting Bye fails with the assertion code and both values in
    // the message.
    assertThrows(NlpSnippetException.class,
        () -> run("web.verify.VerifyElementTextNlpSnippet", GREETING, null, "test-data", "Bye"));
    // Because the executor throws, the result is read back from the step state instead of from
    // run's return value.
    TestCaseStepResult mismatch = TestRunTestStepStateService.getCurrentStepResult();
    assertEquals(ResultConstant.FAILURE, mismatch.getResult());
    assertEquals(ErrorCodes.ASSERT_ERROR.getErrorCode(), mismatch.getErrorCode());
    assertTrue(mismatch.getMessage().endsWith("is not as expected.<br>Expected:\"Bye\"<br>Actual:\"Hello\""),
        mismatch.getMessage());

    // An empty xpath still yields an XPATH identifier, with an empty definition, which fails
    // before any lookup.
    assertThrows(NlpSnippetException.class,
        () -> run("web.verify.VerifyElementTextNlpSnippet", "", null, "test-data", "Hello"));
    TestCaseStepResult undefined = TestRunTestStepStateService.getCurrentStepResult();
    assertEquals(ErrorCodes.ELEMENT_OPERATION_FAILURE.getErrorCode(), undefined.getErrorCode());
    assertEquals("Element definition is not available for Locator type:<b>XPATH</b>", undefined.getMessage());
  }

  @Test
  void aClickOnACoveredCellReportsTheClickAsIntercepted() {
    // Row 1, column 1 is the table's only cell, and the overlay div lies over it.
    assertThrows(NlpSnippetException.class, () -> run("web.click.ClickOnTableCellWithGivenIndexes",
        "//table[@id='covered']", null, "test-data1", "1", "test-data2", "1"));
    assertEquals(ErrorCodes.ELEMENT_CLICK_INTERCEPTED_EXCEPTION.getErrorCode(),
        TestRunTestStepStateService.getCurrentStepResult().getErrorCode());
  }

  @Test
  void aFalseIfConditionFailsOnlyTheCondition() throws Exception {
    // The leading comma joins this field to the step JSON built in run.
    condition = ", \"conditionType\": \"CONDITION_IF\"";
    assertThrows(NlpSnippetException.class,
        () -> run("web.ifconditional.ElementHasTextNlpSnippet", GREETING, null, "test-data", "Bye"));
    TestCaseStepResult falseCondition = TestRunTestStepStateService.getCurrentStepResult();
    // A false condition still throws, yet the step's own result stays SUCCESS and only the
    // conditional result is FAILURE.
    assertEquals(ResultConstant.SUCCESS, falseCondition.getResult());
    assertEquals(ResultConstant.FAILURE, falseCondition.getConditionalResult());

    // The condition field is still set, so this is again an IF step.
    TestCaseStepResult trueCondition = run("web.ifconditional.ElementHasTextNlpSnippet", GREETING, null, "test-data", "Hello");
    assertEquals(ResultConstant.SUCCESS, trueCondition.getConditionalResult());
  }

  @Test
  void theHeaderScriptAddsItsHeadersToAFetchWithoutOptions() {
    // /probe echoes the X-Probe header, or the text null when it is absent, so both fetch forms
    // must carry it.
    HeaderInjectionService.getInstance().injectHeaderScript(driver, Map.of("X-Probe", "on"));
    assertEquals("on", driver.executeAsyncScript("fetch('/probe').then(r => r.text()).then(arguments[0]);"));
    assertEquals("on", driver.executeAsyncScript("fetch(new Request('/probe')).then(r => r.text()).then(arguments[0]);"));
  }

  @Test
  void aLoginAsRefusedByAnAlertFailsWithTheRefusal() {
    // A context added after start is served too; this page raises an alert as soon as it loads.
    server.createContext("/lightning/setup/ManageUsers/home",
        ex -> reply(ex, "<html><body><script>alert('No permission')</script></body></html>"));
    // The step runs from a /lightning page of the local server.
    driver.get(url + "/lightning/page/home");
    assertThrows(NlpSnippetException.class, () -> run("salesforce.urlPattern.LoginAsNlpSnippet", null, null, "test-data", "Ada"));
    TestCaseStepResult refused = TestRunTestStepStateService.getCurrentStepResult();
    assertEquals(ResultConstant.FAILURE, refused.getResult());
    assertTrue(refused.getMessage().startsWith("Failed to login as another user"), refused.getMessage());
  }

  @Test
  void aScreenshotTheClipboardRefusesFailsTheStep() {
    server.createContext("/no-clipboard", ex -> {
      // An empty clipboard-write allowlist forbids clipboard writes on this page.
      ex.getResponseHeaders().add("Permissions-Policy", "clipboard-write=()");
      reply(ex, "<html><body><p>Hello</p></body></html>");
    });
    driver.get(url + "/no-clipboard");
    assertThrows(NlpSnippetException.class, () -> run("web.generic.TakeScreenShort", null, null));
    TestCaseStepResult refused = TestRunTestStepStateService.getCurrentStepResult();
    assertEquals(ResultConstant.FAILURE, refused.getResult());
    assertTrue(refused.getMessage().contains("restricting clipboard access"), refused.getMessage());
  }

  @Test
  void backupXpathsMatchTheElementInsideAnIframe() {
    // The heading exists only inside the srcdoc frame, not in the top document.
    server.createContext("/framed", ex -> reply(ex,
        "<html><body><iframe id=\"frame\" srcdoc=\"<h2 class='title'>Welcome</h2>\"></iframe></body></html>"));
    driver.get(url + "/framed");
    BackupLocatorsResponseEntity backups = json.parseJson("""
        {"backupLocators": [{"locatorType": "xpath", "value": "//h2[@class='title']"}, {"locatorType": "csspath", "value": "h2.title"},
                            {"locatorType": "xpath", "value": "//h2[text()='Welcome']"}],
         "hostElementBackupLocators": [{"locatorType": "id", "value": "frame", "hostOrder": 1, "hostType": "IFRAME"}]}
        """, BackupLocatorsResponseEntity.class);
    // Two xpath locators and one css locator all resolve inside the frame reached by its id, so
    // three successes are expected.
    assertEquals(3, new WebBackupLocatorValidator().validate(backups).getSuccessfulLocators().size());
  }

  /**
   * Runs the step the way the runner does: the step as the cloud API sends it on the step state, a
   * fresh result beside it, then the executor, which throws NlpSnippetException for a failed step. An
   * xpath given as a JSON object is used as the whole ui-identifier.
   */
  private TestCaseStepResult run(String snippet, String xpath, String attribute, String... testData) throws Exception {
    // testData alternates key and value: for test-data, Ada the loop yields "test-data":
    // {"testDataType": "raw", "testDataValue": "Ada"}, with later pairs joined by commas. An odd
    // count throws on testData[i + 1], and values go in unescaped, so they must hold no quotes or
    // backslashes.
    StringBuilder data = new StringBuilder();
    for (int i = 0; i < testData.length; i += 2) {
      data.append(i == 0 ? "" : ", ").append("\"%s\": {\"testDataType\": \"raw\", \"testDataValue\": \"%s\"}"
          .formatted(testData[i], testData[i + 1]));
    }
    // A null xpath leaves uiIdentifiersMap empty, a value starting with { is inserted as the
    // identifier object, and anything else becomes an XPATH identifier; a null attribute leaves
    // attributesMap empty.
    TestCaseStepEntity step = json.parseJson("""
        {"id": 11, "type": "NLP_TEXT", "waitTime": 3, "noOfRetriesOnStepFailure": 0,
         "snippetClass": "com.draralio.testengine.nlpsnippets.%s", "testDataMap": {%s},
         "uiIdentifiersMap": {%s}, "attributesMap": {%s}%s}
        """.formatted(snippet, data,
        xpath == null ? "" : "\"ui-identifier\": " + (xpath.startsWith("{") ? xpath
            : "{\"findByType\": \"XPATH\", \"uiIdentifierDefinition\": \"" + xpath + "\"}"),
        attribute == null ? "" : "\"attribute\": {\"attributeName\": \"" + attribute + "\"}",
        condition), TestCaseStepEntity.class);
    // The pushed result is the object returned, so its fields are those the executor wrote.
    TestCaseStepResult result = new TestCaseStepResult();
    // Both stacks are cleared first so this step and result are the only current ones.
    TestRunTestStepStateService.clearTestStepStack();
    TestRunTestStepStateService.clearStepResultStack();
    TestRunTestStepStateService.pushStepToStack(step);
    TestRunTestStepStateService.pushStepResultToStack(result);
    new NlpSnippetStepExecutor(Map.of()).execute();
    return result;
  }

  private static void reply(HttpExchange exchange, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    // The length sent is the UTF-8 byte count, not the character count, so non-ASCII text is not
    // cut short.
    exchange.sendResponseHeaders(200, bytes.length);
    exchange.getResponseBody().write(bytes);
    // Closing ends the exchange so the client receives the whole body.
    exchange.close();
  }
}
