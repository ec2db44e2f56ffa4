package com.draralio.testengine.service.debugger;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.debugger.pause.PauseHandlerService;
import com.draralio.testengine.service.state.debugger.DebuggerTestCaseStateService;

import java.time.Duration;

import lombok.extern.log4j.Log4j2;

import org.json.JSONObject;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Gates a web debug run on the recorder extension: checks it is present, prompts a store install
 * when needed, then sends the debugger launch handshake. Each instance serves one test case;
 * driver and environment come from thread-bound state.
 */
@Log4j2
public class DebuggerExtensionGateService {

  /**
   * Caps the store-redirect and pause cycles before the run is marked STOPPED.
   */
  private static final int MAX_EXTENSION_INSTALL_PROMPTS = 3;
  /**
   * Per-probe wait for the readiness marker; a miss costs up to 5s on each check.
   */
  private static final Duration EXTENSION_PROBE_TIMEOUT = Duration.ofSeconds(5);
  // Reads the readiness marker the recorder extension sets to "true" on the page.
  private static final String DEBUGGER_EXTENSION_MARKER_SCRIPT =
      "return document.documentElement.getAttribute('data-ts-recorder-ready')";
  /**
   * The page script re-posts for 20 x 500ms = 10s, so this wait covers the full re-send window.
   */
  private static final Duration DEBUGGER_ACK_TIMEOUT = Duration.ofSeconds(10);
  // Default drifter listener port; overridable via `-Dtestsigma.drifter.port`.
  private static final int DEFAULT_DRIFTER_PORT = 50053;
  /**
   * Sent as the "destination" field of the launch payload.
   */
  private static final String LAUNCH_DESTINATION = "GRPC";
  private static final String DEBUGGER_ACK_SCRIPT =
      "return document.documentElement.getAttribute('data-ts-debugger-acked')";

  // Posts the launch message to the extension and re-sends it every 500ms (up to 20 times) until
  // the extension acks. %s takes the JSON payload object.
  private static final String LAUNCH_BOOTSTRAP_SCRIPT = """
      (function () {
        var acked = false;
        var payload = %s;
        function post() {
          if (acked) { return; }
          var message = { type: 'ts_debugger_launch', from: 'ts-drifter-bootstrap' };
          for (var key in payload) { message[key] = payload[key]; }
          window.postMessage(message, window.location.origin);
        }
        window.addEventListener('message', function (event) {
          if (event.data && event.data.type === 'ts_debugger_ack' && event.data.from === 'extension') {
            acked = true;
            document.documentElement.setAttribute('data-ts-debugger-acked', 'true');
          }
        });
        post();
        var attempts = 0;
        var timer = setInterval(function () {
          if (acked || ++attempts > 20) { clearInterval(timer); return; }
          post();
        }, 500);
      })();
      """;

  private final DebuggingService debuggingService;
  private final TestCaseEntity testCaseEntity;

  public DebuggerExtensionGateService(DebuggingService debuggingService,
                                      TestCaseEntity testCaseEntity) {
    this.debuggingService = debuggingService;
    this.testCaseEntity = testCaseEntity;
  }

  /**
   * Returns false only when the install gate fails and the root result has been set to STOPPED.
   * Every other path returns true, including a launch that was never acked.
   */
  public boolean ensureDebuggerExtensionReady() {
    if (!shouldSetupExtension()) {
      log.debug("Debugger extension setup skipped for session {}", getSessionId());
      return true;
    }
    // Skip the launcher when the handshake already settled on this browser.
    if (DebuggingService.isLauncherHandshakeSettled(DriverManager.getRemoteWebDriver())) {
      log.debug("Debugger extension already in debug mode on this browser; skipping launcher "
          + "for session {}", getSessionId());
      return true;
    }
    // The marker and bootstrap act on the launcher page, so navigation comes first. With no
    // launcher URL, the current page is probed instead.
    navigateToLauncherPage();
    // Sideloaded setups skip the presence check, and the launch is attempted directly.
    if (requiresStoreInstall() && !confirmDebuggerExtensionPresent()) {
      log.warn("Debugger extension gate aborting run; extension not confirmed for session {}",
          getSessionId());
      return false;
    }
    // sendDebuggerLaunchBootstrap runs first. Presence is probed only after a failed ack, which
    // can add up to 5s.
    if (sendDebuggerLaunchBootstrap() || !supportsLauncherHandshake()) {
      // Settle when the launch was acked, or when the extension does not support the handshake.
      // Otherwise stay unsettled so a later test case can drive the launcher again.
      DebuggingService.markLauncherHandshakeSettled(DriverManager.getRemoteWebDriver());
    }
    return true;
  }

  /**
   * Whether the recorder extension supports the debugger launch handshake, judged by its
   * readiness marker on the current page.
   */
  private boolean supportsLauncherHandshake() {
    // A missing marker here means the handshake is unsupported. Returning false then lets the run
    // settle, so later test cases don't reload the launcher.
    if (isDebuggerExtensionPresent()) {
      return true;
    }
    log.warn("Debugger extension does not support the launch handshake for session {}; treating "
        + "it as settled so later test cases keep their page", getSessionId());
    return false;
  }

  // Verifies the debugger extension is present before driving steps, redirecting to the store to
  // prompt the user to install it if missing.
  private boolean confirmDebuggerExtensionPresent() {
    log.info("Debugger extension gate active for session {}", getSessionId());
    if (isDebuggerExtensionPresent()) {
      log.debug("Debugger extension already present for session {}", getSessionId());
      return true;
    }
    return resolveMissingExtension();
  }

  private boolean shouldSetupExtension() {
    EnvironmentEntity entity = TestDeviceRunner.getRunnerEnvironmentEntity();

    // Boolean.TRUE.equals treats a null flag as off.
    if (!Boolean.TRUE.equals(entity.getRunInWebDebug())) {
      return false;
    }

    switch (entity.getApplicationType()) {
      case WebApplication:
      case Salesforce:
      case IOSWeb:
      case MobileWeb:
        break;
      default:
        log.debug("Debugger extension setup not applicable: non-web application type {} for "
            + "session {}", entity.getApplicationType(), getSessionId());
        return false;
    }

    // Only Hybrid labs get the gate; every other lab type skips it.
    if (entity.getExecutionLabType() != ExecutionLabType.Hybrid) {
      log.debug("Debugger extension setup not applicable: lab type {} for session {}",
          entity.getExecutionLabType(), getSessionId());
      return false;
    }

    // Step groups skip the gate, so it runs only for real test cases.
    if (testCaseEntity.getIsStepGroup()) {
      log.debug("Debugger extension setup not applicable: step group for session {}",
          getSessionId());
      return false;
    }

    return true;
  }

  private boolean requiresStoreInstall() {
    EnvironmentEntity entity = TestDeviceRunner.getRunnerEnvironmentEntity();
    // With an automatic sideload, no store install is needed and the presence check is skipped.
    if (entity.getEnvSettings().shouldInstallUnpackedExtension()) {
      log.debug("Debugger extension install gate not applicable: AUTOMATIC sideload for session {}",
          getSessionId());
      return false;
    }
    log.debug("Debugger extension install gate applicable for session {} (setupMode={})",
        getSessionId(), entity.getEnvSettings().getDebuggerExtensionSetupMode());
    return true;
  }

  private boolean resolveMissingExtension() {
    String storeUrl = TestDeviceRunner.getRunnerEnvironmentEntity()
        .getEnvSettings().getRecorderExtensionStoreUrl();
    log.info("Debugger extension not detected; starting install flow for session {} "
        + "(storeUrl={})", getSessionId(), storeUrl);
    // Without a store URL, the user cannot be prompted, so the run is stopped at once and no
    // retries happen.
    if (storeUrl == null || storeUrl.isBlank()) {
      log.warn("No debugger extension store URL configured for session {}", getSessionId());
      abortRunExtensionNotInstalled();
      return false;
    }

    // One pause handler is shared by all attempts.
    PauseHandlerService pauseHandler =
        new PauseHandlerService(debuggingService);

    // Each attempt redirects to the store, pauses for the user, then returns to the launcher and
    // probes again. After 3 misses the run is stopped.
    for (int attempt = 1; attempt <= MAX_EXTENSION_INSTALL_PROMPTS; attempt++) {
      log.info("Debugger extension install attempt {}/{} for session {}", attempt,
          MAX_EXTENSION_INSTALL_PROMPTS, getSessionId());
      redirectToExtensionStore(storeUrl);
      awaitExtensionInstall(pauseHandler);
      // A stop or restart during the pause ends the loop without overwriting the result.
      if (isRunTerminated()) {
        return false;
      }

      // The marker is set on the launcher page, so probing the store page would always miss.
      navigateToLauncherPage();

      if (isDebuggerExtensionPresent()) {
        log.info("Debugger extension detected after attempt {} for session {}", attempt,
            getSessionId());
        return true;
      }
      log.warn("Debugger extension still not detected after attempt {} for session {}", attempt,
          getSessionId());
    }

    abortRunExtensionNotInstalled();
    return false;
  }

  // Checks the current page for the debugger extension presence marker.
  // If detection fails, we assume the extension is absent.
  private boolean isDebuggerExtensionPresent() {
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    String currentUrl = safeCurrentUrl(driver);

    // Poll for the debugger extension presence marker at the current URL.
    try {
      // The wait polls the script until it returns exactly the string "true". Any other value, or
      // null, keeps it waiting until the timeout.
      new WebDriverWait(driver, EXTENSION_PROBE_TIMEOUT)
          .until(d -> "true".equals(driver.executeScript(DEBUGGER_EXTENSION_MARKER_SCRIPT)));
      log.info("Debugger extension marker detected at {} for session {}", currentUrl, getSessionId());
      return true;
    } catch (TimeoutException e) {
      log.warn("Debugger extension marker not set within {}s at {} for session {}; raw marker value={}",
          EXTENSION_PROBE_TIMEOUT.getSeconds(), currentUrl, getSessionId(), safeReadMarker(driver));
      return false;
    } catch (Exception e) {
      log.warn("Failed to probe debugger extension at {} for session {}", currentUrl, getSessionId(), e);
      return false;
    }
  }

  /**
   * Used only for logging, so a dead driver must not throw here.
   */
  private String safeCurrentUrl(RemoteWebDriver driver) {
    try {
      return driver.getCurrentUrl();
    } catch (Exception e) {
      return "unknown";
    }
  }

  private Object safeReadMarker(RemoteWebDriver driver) {
    try {
      return driver.executeScript(DEBUGGER_EXTENSION_MARKER_SCRIPT);
    } catch (Exception e) {
      // Gives a readable value for the timeout log instead of throwing out of the catch block.
      return "read-failed: " + e.getMessage();
    }
  }

  // Opens the debug launcher page. If no launcher URL is configured we stay on the current page
  // and probe it instead.
  private void navigateToLauncherPage() {
    String url = TestDeviceRunner.getRunnerEnvironmentEntity().getDebugLauncherURL();
    if (url == null || url.isBlank()) {
      log.warn("No debug launcher URL configured for session {}; probing the current page instead",
          getSessionId());
      return;
    }
    log.info("Navigating to debug launcher {} for session {}", url, getSessionId());
    DriverManager.getRemoteWebDriver().navigate().to(url);
  }

  // Redirects to the recorder extension store URL so the user can install the extension.
  private void redirectToExtensionStore(String storeUrl) {
    log.info("Debugger extension missing; opening store {} for session {}", storeUrl, getSessionId());
    DriverManager.getRemoteWebDriver().navigate().to(storeUrl);
  }

  // Pauses the run while the user installs the extension.
  private void awaitExtensionInstall(PauseHandlerService pauseHandler) {
    // Exceptions from the pause are only logged. The caller then goes on to check termination and
    // re-probe.
    log.info("Pausing run for debugger extension install for session {}", getSessionId());
    try {
      pauseHandler.pauseForExtensionInstall();
      log.info("Resumed from debugger extension install pause for session {}", getSessionId());
    } catch (Exception e) {
      log.error("Error while waiting for debugger extension install for session {}", getSessionId(), e);
    }
  }

  // Detects whether the run was stopped or a restart was requested during the pause window.
  private boolean isRunTerminated() {
    ResultConstant result = DebuggerTestCaseStateService.getDebuggingRootTestCaseResult().getResult();
    boolean restart = debuggingService.isRestartRequested();
    // A restart request ends the install wait the same way a STOPPED result does.
    boolean terminated = result == ResultConstant.STOPPED || restart;
    if (terminated) {
      log.info("Run terminated during install wait for session {}: result={}, restartRequested={}",
          getSessionId(), result, restart);
    }
    return terminated;
  }

  // Marks the root test case result STOPPED with an explanatory message.
  private void abortRunExtensionNotInstalled() {
    // This message is also logged when no store URL is set, even though no prompts were made.
    log.warn("Debugger extension not installed after {} prompts for session {}",
        MAX_EXTENSION_INSTALL_PROMPTS, getSessionId());
    TestCaseResult result = DebuggerTestCaseStateService.getDebuggingRootTestCaseResult();
    result.setResult(ResultConstant.STOPPED);
    result.setMessage("Debugger extension not installed. Ask your admin to allowlist the "
        + "extension, then retry.");
  }

  // Injects the launch bootstrap into the page and waits for the extension's ack. Returns whether
  // the extension entered debug mode.
  private boolean sendDebuggerLaunchBootstrap() {
    int drifterPort = resolveDrifterPort();
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    log.info("Sending debugger launch (drifterPort={}) at {} for session {}",
        drifterPort, safeCurrentUrl(driver), getSessionId());
    try {
      // The script returns at once; the ack arrives later through the page attribute, which is
      // polled next.
      driver.executeScript(buildLaunchBootstrapScript(drifterPort));
      new WebDriverWait(driver, DEBUGGER_ACK_TIMEOUT)
          .until(d -> "true".equals(driver.executeScript(DEBUGGER_ACK_SCRIPT)));
      log.info("Debugger extension entered debug mode for session {}", getSessionId());
      return true;
    } catch (TimeoutException e) {
      log.warn("Debugger extension did not ack debug-launch within {}s for session {}; continuing",
          DEBUGGER_ACK_TIMEOUT.getSeconds(), getSessionId());
      return false;
    } catch (Exception e) {
      log.warn("Failed to send debugger launch bootstrap for session {}", getSessionId(), e);
      return false;
    }
  }

  /**
   * For example, port 50053 gives a payload like {"drifterPort":50053,"destination":"GRPC"},
   * embedded as a JS object literal. Key order follows JSONObject.
   */
  private String buildLaunchBootstrapScript(int drifterPort) {
    JSONObject payload = new JSONObject();
    payload.put("drifterPort", drifterPort);
    payload.put("destination", LAUNCH_DESTINATION);
    return String.format(LAUNCH_BOOTSTRAP_SCRIPT, payload);
  }

  private int resolveDrifterPort() {
    String prop = System.getProperty("draralio.drifter.port");
    if (prop != null && !prop.isBlank()) {
      try {
        // An unparsable value falls back to the default port. Range is not checked.
        return Integer.parseInt(prop.trim());
      } catch (NumberFormatException e) {
        // fall through
      }
    }
    return DEFAULT_DRIFTER_PORT;
  }

  // Returns the current session key for log correlation across concurrent sessions.
  private String getSessionId() {
    // Falls back to "unknown" when no key is bound to this thread.
    String sessionKey = DebuggingService.key.get();
    return sessionKey != null ? sessionKey : "unknown";
  }
}
