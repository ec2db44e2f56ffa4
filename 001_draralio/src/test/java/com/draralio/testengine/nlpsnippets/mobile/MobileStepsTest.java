/*
 * Starts one Appium stub for the whole class. Native tests open an Android or iOS driver against
 * it, register it through DriverManager, and set up a thread-local environment and a Spring
 * context of smart-execution beans. They then run a single step through runWithTestData, which
 * resets the state stacks, pushes a test case, step and result, and calls NlpSnippetStepExecutor.
 * Assertions read the device session's recorded actions and screen source, or the step result.
 * Mobile web tests run whole executions through ExecutionFixture and are skipped without
 * chromedriver. A few tests call recorder and lab classes directly.
 */
package com.draralio.testengine.nlpsnippets.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.stubs.appium.AppiumStub;
import com.draralio.stubs.appium.DeviceSession;
import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.ExecutionFixture;
import com.draralio.testengine.drivers.DraralioDriver;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.mobile.MobileDriver;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.NlpSnippetException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click.ClickSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic.AppSendKeysNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyTextSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait.WaitUntilElementIsVisibleSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeInstallAppSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.enter.MobileAppSendKeysNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.scroll.MobileNativeScrollInsideElementToGivenOffsetNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.tap.TapOnElementNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifyElementTextNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeBottomToTopSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.tap.TapOnElementUsingCoordinatesNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;
import com.draralio.testengine.nlpsnippets.mobile.recorder.pagesource.PageElementsNlpSnippetFactory;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.executor.NlpSnippetStepExecutor;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.state.execution.TestRunTestCaseStateService;
import com.draralio.testengine.service.state.execution.TestRunTestStepStateService;
import com.draralio.testengine.session.SessionRunner;
import com.draralio.testengine.session.mobileai.MobileAiCommandService;
import com.draralio.testengine.smartexecution.mobile.diagnostics.DialogDismissalRegistry;
import com.draralio.testengine.smartexecution.mobile.diagnostics.DialogPolicy;
import com.draralio.testengine.smartexecution.mobile.diagnostics.DialogRule;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.options.UiAutomator2Options;
import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.ios.options.XCUITestOptions;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.WindowType;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.Response;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.xml.sax.InputSource;

/**
 * Mobile native steps run through the runner's step executor against the Appium stand-in; mobile web
 * steps for Android and iOS run through the program's start, on the browser the stand-in hands on
 * (a tap at coordinates through the executor on that browser); the recorder's web view search runs on
 * a screen source.
 */
class MobileStepsTest {
  private static AppiumStub appium;
  /**
   * open sets this field. While it is null, endSession has nothing to tear down.
   */
  private AppiumDriver driver;
  private DeviceSession device;
  private AnnotationConfigApplicationContext context;

  @BeforeAll
  static void startDevice() throws Exception {
    appium = new AppiumStub(0).start();
  }

  @AfterAll
  static void stopDevice() {
    appium.stop();
  }

  @AfterEach
  void endSession() {
    // Tests that never open a session, and tests that already ended theirs and set the driver to
    // null, skip the teardown here.
    if (driver == null) {
      return;
    }
    // The driver quits before the context closes, and all stacks and DriverManager thread locals
    // are then cleared so the next test starts empty.
    driver.quit();
    context.close();
    TestRunTestCaseStateService.clearTestCaseStack();
    TestRunTestStepStateService.clearTestStepStack();
    TestRunTestStepStateService.clearStepResultStack();
    DriverManager.clearAllThreadLocals();
  }

  @Test
  void runsAndroidStepsToEnterTapVerifySwipeAndWait() throws Exception {
    open(ApplicationType.AndroidNative, false);

    run(AppSendKeysNlpSnippet.class, FindByType.ID, "username", "bob");
    run(ClickSnippet.class, FindByType.ACCESSIBILITY_ID, "Login", null);
    assertTrue(device.source().contains("text=\"Welcome\""));
    // Going back returns from the welcome screen to the form, so the username field can be
    // verified. It is recorded as the action back.
    driver.navigate().back();
    TestCaseStepResult verified = run(VerifyTextSnippet.class, FindByType.XPATH, "//*[@resource-id='com.draralio.demo:id/username']", "bob");
    run(MobileNativeSwipeBottomToTopSnippet.class, null, null, null);
    run(WaitUntilElementIsVisibleSnippet.class, FindByType.XPATH, "//*[@text='Item 9']", null);

    // The Android flow records exactly these five actions in order. The verify and wait steps add
    // none, and the bottom-to-top swipe keeps x at 540 while y falls.
    assertEquals(List.of("type bob", "tap Login", "open welcome", "back", "swipe 540,1872 -> 540,468"),
        device.actions());
    assertTrue(verified.getMessage().contains("displays the expected text"));
  }

  @Test
  void entersAndVerifiesTextOnAnIosField() throws Exception {
    open(ApplicationType.IOSNative, false);

    run(MobileAppSendKeysNlpSnippet.class, FindByType.ACCESSIBILITY_ID, "username", "amy");
    TestCaseStepResult verified = run(VerifyElementTextNlpSnippet.class, FindByType.IOS_PREDICATE_STRING, "name == 'username'", "amy");

    assertTrue(device.actions().contains("type amy"));
    assertTrue(verified.getMessage().contains("displays the expected text"));
  }

  @Test
  void tapsThroughTheSmartExecutionLadderWhenItIsEnabled() throws Exception {
    open(ApplicationType.AndroidNative, true);

    // With smart execution on, a tap by ID must still open the welcome screen and record how it
    // was done.
    TestCaseStepResult tapped = run(ClickSnippet.class, FindByType.ID, "login", null);

    assertTrue(device.actions().contains("open welcome"));
    // The smart execution trace is stored in the step result's snippet metadata under the
    // smart_execution key.
    Map<?, ?> trace = (Map<?, ?>) tapped.getMetadata().getSnippetResultMetadata().get("smart_execution");
    assertEquals("smart", trace.get("path_taken"));
    assertEquals("NATIVE", trace.get("mechanism_used"));
  }

  @Test
  void failsAStepOnAnElementTheScreenDoesNotHold() throws Exception {
    open(ApplicationType.AndroidNative, false);

    assertThrows(NlpSnippetException.class, () -> run(VerifyTextSnippet.class, FindByType.ID, "missing", "x"));

    // The failed step's result is still on the stack that run pushed it to, so the error code and
    // message can be read after the exception.
    TestCaseStepResult failed = TestRunTestStepStateService.getCurrentStepResult();
    assertEquals(ErrorCodes.NO_SUCH_ELEMENT.getErrorCode(), failed.getErrorCode());
    assertTrue(failed.getMessage().contains("missing"), failed.getMessage());
  }

  @Test
  void runsMobileWebStepsFromTheStartOnTheBrowserTheStandInHandsOn() throws Exception {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    // A screen 130 px taller than the page; the button sits 40 px below the page's start.
    HttpServer page = ExecutionFixture.page("<html><head><title>Greeter</title><script>Object.defineProperty(screen, 'height', {get: () => "
          + "innerHeight + 130});</script></head><body><input id='name'><button id='go' style='position:absolute;top:40px' onclick=\"document"
          + ".getElementById('out').textContent='Hello '+document.getElementById('name').value\">Go</button><p id='out'></p>"
          + "<ul><li class='item'>a</li><li class='item'>z</li></ul><div id='host'></div><script>document.getElementById('host')"
          + ".attachShadow({mode: 'open'}).innerHTML = \"<li class='item'>c</li><li class='item'>b</li><li class='item'>a</li>\";</script></body></html>");
    try {
      // Both platforms use the same page. Each run gets its own cloud stub, which is stopped at
      // the end of its iteration.
      for (String platform : List.of("Android", "iOS")) {
        // iOS uses Safari and Android uses Chrome. The Appium URL gets the /wd/hub path added for
        // these runs.
        CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/mobile-web.json", "platform", platform,
            "browser", platform.equals("iOS") ? "Safari" : "Chrome", "appiumUrl", appium.url() + "/wd/hub",
            "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/"));
        JsonNode result = cloud.agents().testCaseResult(4001);
        assertEquals("SUCCESS", result.path("result").asText(), platform + " " + result);
        // Six step results must come back, and index 3 is the step whose highlighted element
        // position is checked.
        assertEquals(6, result.path("stepResults").size());
        // The highlighted button is 40 px down the page, below the page's start at 100 + (130 - 100).
        assertEquals(170, result.path("stepResults").path(3).path("elementPositions").path(0).path("y").asInt(), platform + " " + result);
        cloud.stop();
      }
    } finally {
      page.stop(0);
    }
  }

  @Test
  void failsTheImageVerifyStepWhenTheCloudFindsNoImage() throws Exception {
    // Each platform gets its own cloud stub on a free port, whose URL goes into the execution as
    // cloudUrl.
    for (String platform : List.of("iOS", "Android")) {
      CloudApiStub cloud = new CloudApiStub(0, "stub-api-key").start();
      // The application type follows the platform, and package is the platform name in lower case.
      ExecutionFixture.run(cloud, ExecutionFixture.resource("executions/mobile-ios-ocr-verify.json", "type", platform.equals("iOS") ? "IOSNative" : "AndroidNative",
          "platform", platform, "package", platform.toLowerCase(), "appiumUrl", appium.url(), "cloudUrl", cloud.url()));
      JsonNode result = cloud.agents().testCaseResult(5001);
      assertEquals("FAILURE", result.path("stepResults").path(0).path("result").asText(), platform + " " + result);
      cloud.stop();
    }
  }

  @Test
  void failsTheImageVerifyStepOnTestDataOtherThanNotPresent() throws Exception {
    // Each iteration opens its own session and ends it with endSession. Setting the driver to null
    // afterwards stops @AfterEach from quitting the already-closed session again.
    for (ApplicationType type : List.of(ApplicationType.IOSNative, ApplicationType.AndroidNative)) {
      open(type, false);
      // An image element runs the proxy's class of the same name in the "ocr" package.
      Class<?> proxy = type == ApplicationType.IOSNative
          ? com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifyElementIOSProxyNlpSnippet.class
          : com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyElementNativeProxyNlpSnippet.class;

      assertThrows(NlpSnippetException.class, () -> run(proxy, FindByType.IMAGE, "logo", "present"), type.name());

      // The value present is rejected as test data for an image element, and the step result's
      // message says so.
      assertTrue(TestRunTestStepStateService.getCurrentStepResult().getMessage().contains("invalid selectable test data"));
      endSession();
    }
    driver = null;
  }

  @Test
  void scrollsTheWindowByTheOffsetFromTheCentre() throws Exception {
    open(ApplicationType.AndroidNative, false);

    // This step has no element. The test data is an offset of 300 and a direction of vertically.
    runWithTestData(com.draralio.testengine.nlpsnippets.mobile.mobilenative.scroll.MobileNativeScrollWindowToGivenOffsetNlpSnippet.class, null, null,
        Map.of("test-data", "300", "test-data1", "vertically"));

    // The swipe starts at the window centre (540, 1170) and moves 300 px down to 1470, since 1170
    // + 300 = 1470.
    assertEquals(List.of("swipe 540,1170 -> 540,1470"), device.actions());
  }

  @Test
  void scrollsInsideAnIosElementByTheOffsetFromItsCentre() throws Exception {
    open(ApplicationType.IOSNative, false);

    runWithTestData(MobileNativeScrollInsideElementToGivenOffsetNlpSnippet.class, FindByType.ACCESSIBILITY_ID, "username",
        Map.of("test-data", "300", "test-data1", "vertically"));

    // Inside the element the swipe starts at its centre (195, 142) and ends 300 px lower at 442.
    assertEquals(List.of("swipe 195,142 -> 195,442"), device.actions());
  }

  @Test
  void asksForADeeperIosTreeWhenTheSourceReachesTheDepthLimitAtItsLeaves() throws Exception {
    open(ApplicationType.IOSNative, true);
    // The sign-in screen's list items are self-closing leaves six levels down.
    ((IOSDriver) driver).setSetting("snapshotMaxDepth", 6);

    // The lookup fails on the missing element, and while failing it must raise snapshotMaxDepth.
    assertThrows(NlpSnippetException.class, () -> run(TapOnElementNlpSnippet.class, FindByType.ACCESSIBILITY_ID, "missing", null));

    // The depth rose from the 6 set above to 60.
    assertEquals(60, ((Number) ((IOSDriver) driver).getSettings().get("snapshotMaxDepth")).intValue());
  }

  @Test
  void deniesTrackingWhenTheDialogAsksToAllowIt() throws Exception {
    open(ApplicationType.IOSNative, true);

    // orElseThrow fails the test if no rule matches the dialog text.
    DialogRule rule = context.getBean(DialogDismissalRegistry.class).ruleFor("Allow tracking by Demo?").orElseThrow();

    assertEquals(DialogPolicy.DENY, rule.policy());
  }

  @Test
  void failsToSwitchToAWebViewByIndexWhenTheAppHasNone() throws Exception {
    open(ApplicationType.AndroidNative, false);

    // The test data 0 is the index of the web view to switch to, and the stub's Android app has no
    // web view.
    assertThrows(NlpSnippetException.class, () -> run(
        com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWebviewByIndexNlpSnippet.class, null, null, "0"));

    assertTrue(TestRunTestStepStateService.getCurrentStepResult().getMessage().contains("is not available"));
  }

  @Test
  void tapsAnElementAtItsCentreScaledByAFractionalPixelRatio() throws Exception {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    // A phone's pixel ratio of 2.75 and a screen 60 px taller than the page; the page notes where the touch lands.
    HttpServer page = ExecutionFixture.page("<html><head><script>Object.defineProperty(window, 'devicePixelRatio', {get: () => 2.75});"
        + "Object.defineProperty(screen, 'height', {get: () => innerHeight + 60});</script></head><body><div id='target' style='position:absolute;"
        + "left:20px;top:20px;width:40px;height:20px'></div><p id='tap'></p><script>document.addEventListener('pointerdown', e => "
        + "document.getElementById('tap').textContent = Math.round(e.clientX) + ',' + Math.round(e.clientY));</script></body></html>");
    try {
      // The stand-in's browser session has no Appium contexts: it answers for the web context itself.
      open(ApplicationType.MobileWeb, false, new AndroidDriver(new URL(appium.url()), new UiAutomator2Options().withBrowserName("chrome")) {
        @Override
        public Response execute(String command, Map<String, ?> parameters) {
          Response context = new Response();
          context.setValue("CHROMIUM");
          // Context lookups and switches are answered with the value CHROMIUM, while every other
          // command goes on to the Appium stub.
          return command.endsWith("ContextHandle") || command.equals("switchToContext") ? context : super.execute(command, parameters);
        }
      });
      driver.get("http://localhost:" + page.getAddress().getPort() + "/");

      run(TapOnElementUsingCoordinatesNlpSnippet.class, FindByType.XPATH, "//div[@id='target']", null);

      // The centre (40, 30) scaled is (110, 82.5), below the page's start at 60 * 2.75 - 115 = 50.
      assertEquals("110,132", driver.findElement(By.id("tap")).getText());
    } finally {
      page.stop(0);
    }
  }

  @Test
  void findsEachWebViewOnceWithOrWithoutChildren() throws Exception {
    // The hierarchy holds two WebViews: one self-closing, and one with two child views.
    MobileElement root = new MobileElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
        "<hierarchy><android.widget.FrameLayout><android.webkit.WebView text='empty'/><android.webkit.WebView text='full'>"
        + "<android.view.View/><android.view.View/></android.webkit.WebView></android.widget.FrameLayout></hierarchy>"))).getDocumentElement(),
        1, Platform.Android);
    // Both null arguments are accepted here, and reflection reaches the private search method.
    Object snippet = PageElementsNlpSnippetFactory.getSnippet(Platform.Android, null, "WEBVIEW_1", null);
    Method find = snippet.getClass().getDeclaredMethod("findAllWebViewElementReferences", MobileElement.class);
    find.setAccessible(true);

    List<?> webViews = (List<?>) find.invoke(snippet, root);

    // Each WebView must appear exactly once, in document order, whether or not it has children.
    assertEquals(List.of("empty", "full"), webViews.stream().map(webView -> ((MobileElement) webView).getText()).toList());
  }

  private void open(ApplicationType type, boolean smartExecution) throws Exception {
    URL url = new URL(appium.url());
    // Any type other than IOSNative, including AndroidNative, gets an AndroidDriver. Mobile web
    // tests pass their own driver to the other overload instead.
    open(type, smartExecution, type == ApplicationType.IOSNative
        ? new IOSDriver(url, new XCUITestOptions().setDeviceName("iPhone").setBundleId("com.draralio.demo"))
        : new AndroidDriver(url, new UiAutomator2Options().setDeviceName("emulator").setAppPackage("com.draralio.demo")));
  }

  private void open(ApplicationType type, boolean smartExecution, AppiumDriver session) throws Exception {
    driver = session;
    // The stub's session is found by the driver's session id, and its actions and source are what
    // tests assert on.
    device = appium.session(driver.getSessionId().toString());

    EnvironmentSettings settings = new EnvironmentSettings();
    settings.setIsAdvancedSmartActionsEnabled(smartExecution);
    ExecutionSettingEntity execution = new ExecutionSettingEntity();
    // Each step gets a timeout of 2, and that timeout is not enforced.
    execution.setStepTimeOut(2);
    execution.setEnforceTimeOut(false);
    EnvironmentEntity environment = new EnvironmentEntity();
    environment.setApplicationType(type);
    environment.setExecutionLabType(ExecutionLabType.Hybrid);
    environment.setRunInWebDebug(false);
    environment.setRunInMobileDebug(false);
    environment.setEnvSettings(settings);
    environment.setExecutionSettings(execution);
    // Smart-eligible steps ask the smart execution beans, even to be sent the classic way.
    AnnotationConfigApplicationContext beans = new AnnotationConfigApplicationContext();
    beans.scan("com.draralio.testengine.smartexecution");
    beans.register(ObjectMapperService.class);
    context = beans;
    // The runner is built only for its side effects, so the instance is discarded. refresh is then
    // called once, after scan and register have added their bean definitions.
    new TestDeviceRunner(environment, null, null, null, context);
    TestDeviceRunner.setRunnerEnvironmentEntity(environment);
    context.refresh();

    // Both overrides hand back the given session, so no new driver session is ever created for a
    // step.
    DraralioDriver draralioDriver = new DraralioDriver() {
      @Override
      public RemoteWebDriver createSession() {
        return session;
      }
    };
    draralioDriver.setRemoteWebDriver(session);
    DriverManager manager = new DriverManager() {
      @Override
      protected RemoteWebDriver createDriverSession() {
        return session;
      }
    };
    manager.setDriver(draralioDriver);
    DriverManager.setDriverManager(manager);
  }

  /** Runs the step class on the element and test data through the runner's executor. */
  private TestCaseStepResult run(Class<?> snippet, FindByType by, String locator, String testData) throws Exception {
    // Null test data becomes an empty map, so the step gets no test-data entry at all.
    return runWithTestData(snippet, by, locator, testData == null ? Map.of() : Map.of("test-data", testData));
  }

  /** Runs the step class on the element and the test data values by name through the runner's executor. */
  private TestCaseStepResult runWithTestData(Class<?> snippet, FindByType by, String locator, Map<String, String> testData) throws Exception {
    TestCaseStepEntity step = new TestCaseStepEntity();
    step.setSnippetClass(snippet.getName());
    step.setWaitTime(2);
    step.setNoOfRetriesOnStepFailure(0);
    step.setHighlightElement(false);
    ElementPropertiesEntity element = new ElementPropertiesEntity();
    element.setFindByType(by);
    element.setUiIdentifierDefinition(locator);
    // A null find type means the step has no element, as with window swipes and app installs.
    step.setUiIdentifiersMap(by == null ? Map.of() : Map.of("ui-identifier", element));
    LinkedHashMap<String, TestDataPropertiesEntity> data = new LinkedHashMap<>();
    testData.forEach((name, value) -> {
      TestDataPropertiesEntity entity = new TestDataPropertiesEntity();
      entity.setTestDataValue(value);
      data.put(name, entity);
    });
    step.setTestDataMap(data);
    TestCaseStepResult result = new TestCaseStepResult();
    result.setRetriedCount(0);
    TestCaseEntity testCase = new TestCaseEntity();
    testCase.setCaseEligbleForHighlight(false);
    // The stacks are cleared before pushing, so a test that runs several steps never lets one step
    // see another's state.
    TestRunTestCaseStateService.clearTestCaseStack();
    TestRunTestCaseStateService.pushTestCaseToStack(testCase);
    TestRunTestStepStateService.clearTestStepStack();
    TestRunTestStepStateService.clearStepResultStack();
    TestRunTestStepStateService.pushStepToStack(step);
    TestRunTestStepStateService.pushStepResultToStack(result);
    // The executor fills in the same result object that was pushed, and a failing step is thrown
    // out of this call as NlpSnippetException.
    new NlpSnippetStepExecutor(Map.of()).execute();
    return result;
  }

  @Test
  void reportsAnErrorWhenTheElementToTapOrClearIsMissingAndNoXpathIsGiven() throws Exception {
    AndroidDriver live = new AndroidDriver(new URL(appium.url()), new UiAutomator2Options().setAppPackage("com.draralio.demo"));
    // try-with-resources closes the session runner even when an assertion fails.
    try (SessionRunner session = new SessionRunner("live-1", Platform.Android, live,
        null, 0, appium.url(), null)) {
      var ai = new MobileAiCommandService(session);

      Map<String, Object> tapped = ai.execute("tap_element_by_index", Map.of("locatorType", "ACCESSIBILITY_ID", "locatorValue", "Missing"));
      Map<String, Object> cleared = ai.execute("clear_input", Map.of("locatorType", "ID", "locatorValue", "com.draralio.demo:id/missing"));

      // A missing element must be reported as success false in the map, not thrown. toolResult
      // goes into the message to show why.
      assertEquals(false, tapped.get("success"), String.valueOf(tapped.get("toolResult")));
      assertEquals(false, cleared.get("success"), String.valueOf(cleared.get("toolResult")));
    }
  }

  @Test
  void throwsTheLabsErrorWhenTheRetryWindowLeftIsShorterThanOneInterval() {
    ExecutionSettingEntity execution = new ExecutionSettingEntity();
    execution.setRetrySessionCreation(true);
    // Session creation is retried with a timeout of 1, and the start time below is set one second
    // in the past.
    execution.setRetrySessionCreationTimeout(1);
    EnvironmentEntity environment = new EnvironmentEntity();
    environment.setExecutionSettings(execution);
    MobileDriver lab = new MobileDriver() {
      @Override
      protected void createDriverInstance(DesiredCapabilities capabilities) {
        throw new SessionNotCreatedException("No device matching the desired capabilities");
      }
    };
    lab.setEnvironmentEntity(environment);
    lab.getCapabilities().add(new WebDriverCapability("platformName", "Android"));
    Calendar started = Calendar.getInstance();
    started.add(Calendar.SECOND, -1);

    // createDriverInstance always throws, so the error must come out as a TestEngineException
    // carrying the lab's message.
    Exception failed = assertThrows(TestEngineException.class, () -> lab.createDriverHandleRetry(started));

    assertTrue(failed.getMessage().contains("No device matching"), failed.getMessage());
  }

  @Test
  void installsAnIosAppThroughTheDriverWhenTheSettingsNameNoLabType() throws Exception {
    List<Object> installed = new ArrayList<>();
    open(ApplicationType.IOSNative, false, new IOSDriver(new URL(appium.url()), new XCUITestOptions().setDeviceName("iPhone").setBundleId("com.draralio.demo")) {
      @Override
      public Response execute(String command, Map<String, ?> parameters) {
        // Only executeScript calls running mobile: installApp are caught, with their arguments
        // recorded and an empty response returned. Everything else goes on to the stub.
        if (parameters == null || !"mobile: installApp".equals(parameters.get("script"))) {
          return super.execute(command, parameters);
        }
        installed.add(parameters.get("args"));
        return new Response();
      }
    });

    // The app-path value is a URL, and the step has no element.
    runWithTestData(NativeInstallAppSnippet.class, null, null,
        Map.of("app-path", "https://apps.example/demo.ipa"));

    // The app must be installed through the driver exactly once, with the given URL among the
    // arguments.
    assertEquals(1, installed.size());
    assertTrue(installed.get(0).toString().contains("https://apps.example/demo.ipa"), installed.toString());
  }

  @Test
  void staysOnTheWebViewWindowActiveOnEntryWhenTheWindowValueIsItsIndex() throws Exception {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    AndroidDriver browser = new AndroidDriver(new URL(appium.url()), new UiAutomator2Options().withBrowserName("chrome"));
    try {
      browser.get("data:text/html,<title>First</title>");
      browser.switchTo().newWindow(WindowType.TAB).get("data:text/html,<title>Second</title>");
      String first = new ArrayList<>(browser.getWindowHandles()).get(0);
      // Switching back to the first window makes it the one active when the snippet starts.
      browser.switchTo().window(first);
      // The window value 0 names the window by its index.
      Object snippet = PageElementsNlpSnippetFactory.getSnippet(Platform.Android, browser, "WEBVIEW_1", "0");
      Method switchToWindow = snippet.getClass().getDeclaredMethod("switchToWindowHandleWithTitle");
      switchToWindow.setAccessible(true);

      switchToWindow.invoke(snippet);

      // The driver must still be on the first window after the switch.
      assertEquals(first, browser.getWindowHandle());
    } finally {
      browser.quit();
    }
  }
}
