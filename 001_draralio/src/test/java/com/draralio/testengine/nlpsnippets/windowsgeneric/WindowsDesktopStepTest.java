/*
 * Tests Windows desktop step snippets by running them through a WindowsExecutionGrpcClient
 * connected to DesktopAgentStandIn, and checks whole executions read back from CloudApiStub.
 * Before each test, the agent is started over the shared Desktop, the client is registered in a
 * Spring context, and a TestDeviceRunner is built with that context. After each test, the step
 * stack and the runner's thread locals are cleared, then the context and the agent are shut down.
 * Snippets that target an element read it from the step on top of TestRunTestStepStateService's
 * stack, so stepOn must run before each of them.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.stubs.desktopagent.Desktop;
import com.draralio.stubs.desktopagent.DesktopAgentStandIn;
import com.draralio.testengine.ExecutionFixture;
import com.draralio.testengine.config.WindowsAutomationConfig;
import com.draralio.testengine.desktop.grpc.client.WindowsExecutionGrpcClient;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.WindowsAdvancedTemplateDetailsEntity;
import com.draralio.testengine.entity.WindowsElementDetailsEntity;
import com.draralio.testengine.entity.WindowsElementProperty;
import com.draralio.testengine.nlpsnippets.exceptions.PostActionAssertionFailureException;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiEnvelopeParser;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiPrompts;
import com.draralio.testengine.nlpsnippets.windowsgeneric.ai.AiUnavailableException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.execution.TestRunTestStepStateService;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import io.grpc.Server;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.GenericApplicationContext;

/**
 * Windows desktop steps through WindowsExecutionGrpcClient against the desktop agent stand-in, and
 * the wait step in a desktop run through the start.
 */
class WindowsDesktopStepTest {
  /**
   * Shared by the agent and the tests: failsTheStepWhenTheElementIsNotInTheWindow launches notepad
   * on it directly, without a snippet.
   */
  private final Desktop desktop = new Desktop();
  private Server agent;
  private GenericApplicationContext context;

  @BeforeEach
  void startAgent() throws Exception {
    // Port 0 lets the system choose a free port, so the client config reads the bound port back
    // from agent.getPort().
    agent = DesktopAgentStandIn.start("localhost", 0, desktop);
    WindowsAutomationConfig config = new WindowsAutomationConfig();
    config.setGrpcServerHostname("localhost");
    config.setGrpcServerPort(agent.getPort());
    context = new GenericApplicationContext();
    context.registerBean(WindowsExecutionGrpcClient.class, () -> new WindowsExecutionGrpcClient(config));
    // Beans can only be looked up after refresh, so this must come before the runner is built on
    // the context.
    context.refresh();
    EnvironmentEntity environment = new EnvironmentEntity();
    environment.setEnvSettings(new EnvironmentSettings());
    // The instance is dropped; only its constructor's effect on TestDeviceRunner's thread locals
    // is used, which is why stopAgent clears them.
    new TestDeviceRunner(environment, null, null, null, context);
  }

  @AfterEach
  void stopAgent() {
    // Static step and thread-local state is cleared first, so the next test starts without this
    // test's current step.
    TestRunTestStepStateService.clearTestStepStack();
    TestDeviceRunner.clearAllTestDeviceThreadLocals();
    context.close();
    agent.shutdownNow();
  }

  @Test
  void launchesAnApplicationThenClicksAButtonOfItsWindow() throws Exception {
    OpenApplicationSnippet open = new OpenApplicationSnippet();
    // The snippet reads its path from the "test-data" entry.
    open.setTestDataPropertiesEntityMap(Map.of("test-data", testData("C:\\Windows\\System32\\notepad.exe")));
    open.execute();

    // Replaces the current step, so the click targets the element whose Name is OK in the launched
    // window.
    stepOn("Name", "OK");
    new ClickNlpSnippet().execute();

    stepOn("AutomationId", "4");
    VerifyValueNlpSnippet status = new VerifyValueNlpSnippet();
    status.setTestDataPropertiesEntityMap(Map.of("test-data", testData("OK clicked")));
    status.execute();
    // The success message quotes the value read back, so it also proves the earlier click reached
    // the window.
    assertEquals("Successfully verified element value. Actual value: \"OK clicked\"", status.getSuccessMessage());
  }

  @Test
  void failsTheStepWhenTheElementIsNotInTheWindow() throws Exception {
    // The window has no element named Save, so the click fails with "Element not found".
    desktop.launch("C:\\Windows\\System32\\notepad.exe");
    stepOn("Name", "Save");
    PostActionAssertionFailureException failure =
        assertThrows(PostActionAssertionFailureException.class, () -> new ClickNlpSnippet().execute());
    assertEquals("Element not found", failure.getMessage());
  }

  @Test
  void waitsTheGivenSecondsInADesktopRunFromTheStart() throws Exception {
    CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/windows-wait.json"));
    JsonNode step = cloud.agents().testCaseResult(6001).path("stepResults").get(0);
    // The cloud is stopped before any assertion, so a failed check does not leave it running.
    cloud.stop();
    assertEquals("SUCCESS Waited for 2 seconds successfully", step.path("result").asText() + " " + step.path("message").asText());
    // A 2-second wait is 2000 ms; the bound of 1990 accepts up to 10 ms less between the recorded
    // start and end times.
    assertTrue(step.path("endTime").asLong() - step.path("startTime").asLong() >= 1990);
  }

  @Test
  void quotesAnAiReplyThatIsNotJsonAsText() {
    // A reply that is not JSON cannot be parsed as an envelope and is reported as unavailable.
    AiUnavailableException failure = assertThrows(AiUnavailableException.class,
        () -> AiEnvelopeParser.parse("The status is <b>Ready</b>.", AiPrompts.Task.VERIFY));
    // Only the quoted reply is HTML-escaped (<b> becomes &lt;b&gt;), while the label keeps its own
    // tags; the full message is shown if the check fails.
    assertTrue(failure.getMessage().endsWith("<b>AI response:</b> The status is &lt;b&gt;Ready&lt;/b&gt;."), failure.getMessage());
  }

  @Test
  void clicksElementsInsideAFrameAndAShadowRoot() throws Exception {
    // One button sits in an iframe's srcdoc and the other in an open shadow root attached by
    // script, so each step must reach its element inside its own host.
    assertEquals("SUCCESS SUCCESS", stepResults("executions/windows-host-element.json", 7001,
        "<iframe srcdoc=\"<button id='ok'>OK</button>\"></iframe><div id=\"host\"></div><script>document.getElementById('host')"
            + ".attachShadow({mode: 'open'}).innerHTML = \"<button id='press'>Press</button>\";</script>"));
  }

  @Test
  void scrollsToAnElementWithoutTypingItsText() throws Exception {
    assertEquals("SUCCESS SUCCESS", stepResults("executions/windows-scroll-to-element.json", 7002,
        "<div id=\"note\" contenteditable=\"true\">Draft</div>"));
  }

  /** Runs the execution in headless Chromium on the page; the results of the test case's steps. */
  private static String stepResults(String execution, int testCaseResultId, String html) throws Exception {
    // The page's port is substituted for the "pageUrl" placeholder of the execution.
    HttpServer page = ExecutionFixture.page(html);
    CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource(execution, "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/"));
    JsonNode steps = cloud.agents().testCaseResult(testCaseResultId).path("stepResults");
    cloud.stop();
    page.stop(0);
    // findValuesAsText collects every "result" field under the step results, in document order,
    // joined by spaces.
    return String.join(" ", steps.findValuesAsText("result"));
  }

  private static TestDataPropertiesEntity testData(String value) {
    TestDataPropertiesEntity testData = new TestDataPropertiesEntity();
    testData.setTestDataValue(value);
    return testData;
  }

  /** Makes the current step one whose template names the element by one property. */
  private static void stepOn(String property, String value) {
    WindowsElementDetailsEntity element = new WindowsElementDetailsEntity();
    // The template names the element by this single property only.
    element.setElementProperties(List.of(new WindowsElementProperty(property, value)));
    WindowsAdvancedTemplateDetailsEntity template = new WindowsAdvancedTemplateDetailsEntity();
    template.setElementDetails(List.of(element));
    TestCaseStepEntity step = new TestCaseStepEntity();
    step.setWindowsAdvancedTemplateDetails(template);
    // Cleared before the push, so the new step is the only one on the stack.
    TestRunTestStepStateService.clearTestStepStack();
    TestRunTestStepStateService.pushStepToStack(step);
  }
}
