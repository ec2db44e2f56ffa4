package com.draralio.testengine.drivers.web;

import com.draralio.testengine.constants.TSCapabilityType;
import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.web.custom.DraralioRemoteWebDriver;
import com.draralio.testengine.drivers.web.local.EdgeExecutablePathResolver;
import com.draralio.testengine.drivers.web.local.LocalDriverService;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.utilities.PathUtil;
import com.draralio.testengine.utilities.WebDriverManagerConfigurator;

import io.github.bonigarcia.wdm.WebDriverManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.UnhandledAlertException;
import org.openqa.selenium.ie.InternetExplorerOptions;
import org.openqa.selenium.remote.Browser;
import org.openqa.selenium.remote.CapabilityType;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.events.EventFiringDecorator;

@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public class EdgeIEModeDriver extends WebDriver {

    private static final String IE_RECORDER_BUNDLE_FILENAME = "ie-recorder.bundle.js";
    private static final int BROWSER_ATTACH_TIMEOUT_SECONDS = 120;

    /**
     * Last recorder state requested for the session. It is passed to the
     * bundle as its initial state whenever the injection script is built.
     *
     * null means no recorder state has been set yet, so the bundle starts
     * in its own default state.
     */
    private static final AtomicReference<String> LAST_KNOWN_RECORDER_STATE = new AtomicReference<>();
    /**
     * Shared by every instance. Once filled, it is never re-read from disk, so a changed bundle
     * file is picked up only after a restart.
     */
    private static final AtomicReference<String> CACHED_BUNDLE_CONTENT = new AtomicReference<>();

    /**
     * Null and empty values are ignored, so the state can only be reset through
     * clearLastKnownRecorderState.
     */
    public static void setLastKnownRecorderState(String state) {
        if (state != null && !state.isEmpty()) {
            LAST_KNOWN_RECORDER_STATE.set(state);
        }
    }

    public static void clearLastKnownRecorderState() {
        LAST_KNOWN_RECORDER_STATE.set(null);
    }

    public static String getLastKnownRecorderState() {
        return LAST_KNOWN_RECORDER_STATE.get();
    }

    InternetExplorerOptions ieOptions = new InternetExplorerOptions();
    private String webDebugScriptContent;

    @Override
    protected void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException {
        if (isLocalSession()) {
            applyLocalIeModeOptions();
        }
        // Local options are applied before the merge so desired capabilities can still override
        // them.
        ieOptions = (InternetExplorerOptions) ieOptions.merge(desiredCapabilities);
        if (shouldUseTunnelProxy()) {
            remoteWebDriver = createDriverWithTunnelProxy(remoteServerURL, ieOptions);
        } else if (remoteServerURL != null) {
            remoteWebDriver = new DraralioRemoteWebDriver(remoteServerURL, ieOptions);
        } else {
            remoteWebDriver = LocalDriverService.getInstance().createIEDriver(ieOptions);
            // The web-debug hooks are attached only for local sessions, and only when
            // setWebDebugCapabilities has loaded the bundle.
            if (webDebugScriptContent != null) {
                remoteWebDriver = new EventFiringDecorator<>(RemoteWebDriver.class,
                        new WebDebugInjectionListener(this::injectWebDebugScript))
                        .decorate(remoteWebDriver);
                // Tell the lifecycle manager this is a web-debug session.
                IEModeRecorderLifecycle.markWebDebugSessionActive(remoteWebDriver);
                // Injects into the page already open at startup; the listener covers later
                // navigations.
                injectWebDebugScript();
                // Start the bundle health checker and the window watcher.
                IEModeBundleHealthScheduler.start(remoteWebDriver);
                IEModeWindowWatcher.start(remoteWebDriver);
            }
        }
    }

    private boolean isLocalSession() {
        return !shouldUseTunnelProxy() && remoteServerURL == null;
    }

    private void applyLocalIeModeOptions() {
        applyEdgeExecutablePath();
        applyBrowserAttachTimeout();
    }

    private void applyEdgeExecutablePath() {
        String edgePath = EdgeExecutablePathResolver.resolve();
        if (edgePath == null) {
            log.warn("Could not locate msedge.exe, leaving ie.edgepath unset for IEDriverServer to resolve");
            return;
        }
        ieOptions = ieOptions.withEdgeExecutablePath(edgePath);
        log.info("Using Edge binary at {} for IE mode session", edgePath);
    }

    private void applyBrowserAttachTimeout() {
        ieOptions = ieOptions.withAttachTimeout(Duration.ofSeconds(BROWSER_ATTACH_TIMEOUT_SECONDS));
        log.info("IE mode browser attach timeout set to {} seconds", BROWSER_ATTACH_TIMEOUT_SECONDS);
    }

    @Override
    protected void setWebDebugCapabilities() {
        if (settings == null || !Boolean.TRUE.equals(settings.getRunInWebDebug())) {
            return;
        }
        String bundlePath = PathUtil.getInstance().getWinTestAutomationPath()
                + File.separator + IE_RECORDER_BUNDLE_FILENAME;
        File bundleFile = new File(bundlePath);
        if (!bundleFile.exists()) {
            log.warn("IE recorder bundle not found at {}, skipping web debug injection", bundlePath);
            return;
        }
        try {
            webDebugScriptContent = Files.readString(bundleFile.toPath());
            // Fills the shared cache so reinjectBundle can work without a driver instance.
            CACHED_BUNDLE_CONTENT.set(webDebugScriptContent);
            log.info("Loaded IE recorder bundle for web debug injection from {}", bundlePath);
        } catch (IOException e) {
            log.error("Failed to read IE recorder bundle from {} {}", bundlePath, e.getMessage(), e);
        }
    }

    private void injectWebDebugScript() {
        if (webDebugScriptContent == null || remoteWebDriver == null) {
            return;
        }
        String script = buildInjectionScript(remoteWebDriver, webDebugScriptContent);
        if (script == null) {
            return;
        }
        injectIntoAllContexts(remoteWebDriver, script);
    }

    /**
     * Build the IE recorder bundle JS prefixed with a preamble that sets:
     *   - the recorder drifter port
     *   - the current session id
     *   - the current WebDriver window handle
     *   - the initial recorder state, if one is known
     *
     * The result is wrapped by {@link #hideModuleLoaderGlobals(String)}.
     * Returns null if the script could not be built.
     */
    private static String buildInjectionScript(RemoteWebDriver driver, String bundle) {
        if (bundle == null || driver == null) {
            return null;
        }
        try {
            int drifterPort = resolveDrifterPort();
            // A missing session id becomes an empty string, so the preamble always sets all three
            // globals.
            String sessionId = driver.getSessionId() != null ? driver.getSessionId().toString() : "";
            String windowHandle = safeGetWindowHandle(driver);
            StringBuilder preamble = new StringBuilder()
                    .append("window.__TS_DRIFTER_PORT = ").append(drifterPort).append(";")
                    .append("window.__TS_SESSION_ID = ").append(quoteForJs(sessionId)).append(";")
                    .append("window.__TS_WINDOW_HANDLE = ").append(quoteForJs(windowHandle)).append(";");
            // Tell the bundle which state the recorder should start in, as last
            // set through setLastKnownRecorderState().
            String lastState = LAST_KNOWN_RECORDER_STATE.get();
            // Without this line the bundle starts in its own default state.
            if (lastState != null && !lastState.isEmpty()) {
                preamble.append("window.__TS_INITIAL_RECORDER_STATE = ")
                        .append(quoteForJs(lastState)).append(";");
            }
            // The newline keeps a trailing line comment or statement at the start of the bundle
            // from merging with the preamble. The preamble runs first so the bundle can read these
            // globals while it initialises.
            String payload = preamble + "\n" + bundle;
            return hideModuleLoaderGlobals(payload);
        } catch (Exception e) {
            log.error("Failed to build IE recorder injection script: {}", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Wrap a JS payload in an IIFE that temporarily clears the global
     * `define`, `module`, and `exports` symbols so any module-loader check
     * inside the bundle (AMD, CommonJS, UMD) falls through to the
     * global-attach path. Restores the originals (or deletes the ones that
     * were not own properties) when the payload finishes.
     */
    static String hideModuleLoaderGlobals(String payload) {
        // The IIFE keeps the helper variables off the page's global scope. The finally block
        // restores the three globals even when the payload throws; a key that was only inherited
        // is deleted so no own property is left behind. Each write sits in its own try because a
        // global may be read-only.
        return "(function(){"
                + "var globalScope = window;"
                + "var keys = [\"define\", \"module\", \"exports\"];"
                + "var savedValues = [];"
                + "var wasOwnProperty = [];"
                + "var index;"
                + "for (index = 0; index < keys.length; index++) {"
                +   "wasOwnProperty[index] = Object.prototype.hasOwnProperty.call(globalScope, keys[index]);"
                +   "savedValues[index] = globalScope[keys[index]];"
                +   "try { globalScope[keys[index]] = undefined; } catch (e) {}"
                + "}"
                + "try {\n"
                + payload + "\n"
                + "} finally {"
                +   "for (index = 0; index < keys.length; index++) {"
                +     "try {"
                +       "if (wasOwnProperty[index]) { globalScope[keys[index]] = savedValues[index]; }"
                +       "else { delete globalScope[keys[index]]; }"
                +     "} catch (e) {}"
                +   "}"
                + "}" // close finally
                + "})();"; // close IIFE
    }

    /**
     * Max recursion depth when walking nested frames.
     */
    private static final int MAX_FRAME_DEPTH = 10;

    /**
     * Inject the IE recorder bundle into every reachable context — the top
     * document and every frame (recursively). Per-context idempotency is
     * checked via `window.__tsRecorder` so re-injection never double-injects
     * into a context where the bundle still lives.
     *
     * executeScript only runs in the current context, so the driver has to
     * switch into each frame to inject there.
     *
     * Skips injection while a native dialog is open, since it would block
     * every executeScript call until it is dismissed.
     */
    private static void injectIntoAllContexts(RemoteWebDriver driver, String script) {
        if (driver == null || script == null) {
            return;
        }
        // An open dialog makes executeScript fail, so injection is skipped. A later reinjectBundle
        // call or navigation event brings the bundle back.
        if (nativeDialogPresent(driver)) {
            log.debug("Native dialog present; deferring IE recorder bundle injection until it is dismissed");
            return;
        }
        try {
            driver.switchTo().defaultContent();
            // The top document is handled before its frames. Each context is checked on its own,
            // so reinjection adds the bundle only where it is missing, such as a frame that has
            // navigated.
            injectIntoCurrentContextIfAbsent(driver, script, "top");
            walkChildFrames(driver, script, 0, "");
        } catch (UnhandledAlertException e) {
            // A native dialog appeared meanwhile. Don't try to fight it — defer.
            log.debug("Native dialog appeared during IE recorder injection; deferring: {}", e.getMessage());
        } catch (Exception e) {
            log.warn("Frame-aware IE recorder injection failed: {}", e.getMessage());
        } finally {
            // ALWAYS restore driver focus to top — leaving it on a child
            // frame would mess up subsequent calls.
            try { driver.switchTo().defaultContent(); } catch (Exception restoreErr) { /* best effort */ }
        }
    }

    /**
     * Detect a blocking native dialog. Returns true if one is present.
     * Uses the alert switcher, which throws {@link NoAlertPresentException}
     * when no dialog is open.
     */
    private static boolean nativeDialogPresent(RemoteWebDriver driver) {
        try {
            driver.switchTo().alert();
            // No exception → an alert IS open.
            return true;
        } catch (NoAlertPresentException nopeIsFine) {
            return false;
        } catch (Exception e) {
            // An open dialog may also be reported only through the exception message.
            String msg = e.getMessage();
            // Some drivers report a blocking dialog only in the exception message. Any other
            // failure is treated as no dialog.
            return msg != null && msg.contains("Modal dialog present");
        }
    }

    /**
     * Recursively walk `window.frames[]` and inject the bundle into each
     * frame. After each frame the driver switches back to the parent frame.
     */
    private static void walkChildFrames(RemoteWebDriver driver, String script, int depth, String path) {
        // Bounds the recursion; with MAX_FRAME_DEPTH at 10, frames nested ten or more levels below
        // the top document are never visited.
        if (depth >= MAX_FRAME_DEPTH) {
            return;
        }
        int frameCount;
        try {
            Object result = ((JavascriptExecutor) driver)
                    .executeScript("return window.frames.length;");
            // A non-numeric result is treated as zero frames, so the walk stops at this level.
            frameCount = (result instanceof Number) ? ((Number) result).intValue() : 0;
        } catch (Exception e) {
            // Frame count could not be read — skip quietly.
            return;
        }
        for (int i = 0; i < frameCount; i++) {
            // The path accumulates indices with dots, so the second frame inside the first
            // top-level frame is labelled "frame[0.1]". It is used only for logging.
            String label = "frame[" + path + i + "]";
            try {
                driver.switchTo().frame(i);
                injectIntoCurrentContextIfAbsent(driver, script, label);
                walkChildFrames(driver, script, depth + 1, path + i + ".");
            } catch (Exception e) {
                // Frame could not be entered. Skip and keep walking.
                log.debug("Could not enter {}: {}", label, e.getMessage());
            } finally {
                // Runs after every frame, even one that could not be entered, so the next index is
                // looked up in the same parent. If the switch itself failed, the parentFrame call
                // may move above that parent and later indices resolve against the wrong document.
                try { driver.switchTo().parentFrame(); } catch (Exception ignored) {
                    // Best effort.
                }
            }
        }
    }

    /**
     * Inject the bundle into the CURRENT context if it isn't already there.
     * Idempotency guard checks for the global (`window.__tsRecorder`).
     */
    private static void injectIntoCurrentContextIfAbsent(RemoteWebDriver driver, String script, String label) {
        try {
            if (bundlePresentInCurrentContext(driver)) {
                return;
            }
            ((JavascriptExecutor) driver).executeScript(script);
            log.debug("Injected IE recorder bundle into {}", label);
        } catch (Exception e) {
            log.debug("Bundle injection into {} failed: {}", label, e.getMessage());
        }
    }

    /** Read the per-context idempotency marker — works in any frame. */
    private static boolean bundlePresentInCurrentContext(RemoteWebDriver driver) {
        try {
            Object present = ((JavascriptExecutor) driver).executeScript(
                    "return (typeof window.__tsRecorder !== 'undefined'" +
                            " && typeof window.__tsRecorder.setState === 'function');");
            // Requires setState to be a function, not just a defined global. A page that happens
            // to define __tsRecorder with no setState still receives the bundle.
            return Boolean.TRUE.equals(present);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Apply a recorder state change to the top document and every frame
     * currently reachable from it.
     *
     * Mirrors {@link #injectIntoAllContexts} but runs
     * {@code window.__tsRecorder.setState(state)} instead of injecting the
     * bundle. Same dialog/safety behavior: bails cleanly if a native
     * dialog is open, restores driver focus to top on every exit path.
     *
     * @return the first non-null state returned by the bundle in any
     *         context, or null if none was returned.
     */
    public static String applyRecorderStateAcrossContexts(RemoteWebDriver driver, String bundleState) {
        if (driver == null || bundleState == null) {
            return null;
        }
        if (nativeDialogPresent(driver)) {
            log.debug("Native dialog present; deferring recorder state change until it is dismissed");
            return null;
        }
        // The guarded script returns null in a context without the bundle, so those contexts don't
        // change the reported state.
        String script = "if (window.__tsRecorder && typeof window.__tsRecorder.setState === 'function') {"
                + "  window.__tsRecorder.setState(" + quoteForJs(bundleState) + ");"
                + "  return window.__tsRecorder.getState();"
                + "} else {"
                + "  return null;"
                + "}";
        AtomicReference<String> applied = new AtomicReference<>();
        try {
            driver.switchTo().defaultContent();
            applyStateInCurrentContext(driver, script, applied);
            walkChildFramesApplyState(driver, script, applied, 0);
        } catch (UnhandledAlertException e) {
            log.debug("Native dialog appeared during recorder state change; deferring: {}", e.getMessage());
        } catch (Exception e) {
            log.warn("Frame-aware recorder state change failed: {}", e.getMessage());
        } finally {
            try { driver.switchTo().defaultContent(); } catch (Exception ignored) { /* best effort */ }
        }
        return applied.get();
    }

    private static void applyStateInCurrentContext(RemoteWebDriver driver, String script,
            AtomicReference<String> applied) {
        try {
            Object result = ((JavascriptExecutor) driver).executeScript(script);
            if (result != null) {
                // compareAndSet keeps the first non-null result: the top document wins, then
                // frames in walk order. String.valueOf turns a non-string return value into text.
                applied.compareAndSet(null, String.valueOf(result));
            }
        } catch (Exception e) {
            log.debug("Recorder state change in current context failed: {}", e.getMessage());
            }
    }

    private static void walkChildFramesApplyState(RemoteWebDriver driver, String script,
            AtomicReference<String> applied, int depth) {
        if (depth >= MAX_FRAME_DEPTH) {
            return;
        }
        int frameCount;
        try {
            Object result = ((JavascriptExecutor) driver)
                    .executeScript("return window.frames.length;");
            frameCount = (result instanceof Number) ? ((Number) result).intValue() : 0;
        } catch (Exception e) {
            return;
        }
        for (int i = 0; i < frameCount; i++) {
            try {
                driver.switchTo().frame(i);
                applyStateInCurrentContext(driver, script, applied);
                walkChildFramesApplyState(driver, script, applied, depth + 1);
            } catch (Exception e) {
                log.debug("Could not enter frame[{}] for recorder state change: {}", i, e.getMessage());
            } finally {
                try { driver.switchTo().parentFrame(); } catch (Exception ignored) {
                    // Best effort.
                }
            }
        }
    }

    // Port passed to the bundle in the injection preamble
    static int resolveDrifterPort() {
        String prop = System.getProperty("draralio.drifter.port");
        // An empty or unparsable property falls back to 50053.
        if (prop != null && !prop.isEmpty()) {
            try {
                return Integer.parseInt(prop);
            } catch (NumberFormatException ignored) {
                log.warn("draralio.drifter.port is not a valid int: {}, using default", prop);
            }
        }
        return 50053;
    }

    /**
     * Re-inject the cached IE recorder bundle into the current browser context
     * and every frame currently reachable from it. Contexts that already
     * contain the bundle are skipped.
     *
     * Static so it can be invoked from outside the driver instance.
     *
     * @return true if a re-inject attempt was made (regardless of result),
     *         false if prerequisites were missing.
     */
    public static boolean reinjectBundle(RemoteWebDriver driver) {
        if (driver == null) {
            return false;
        }
        String content = getBundleContent();
        if (content == null) {
            return false;
        }
        // Rebuilt on every call so the preamble carries the current window handle and recorder
        // state, not the values from the first injection.
        String script = buildInjectionScript(driver, content);
        if (script == null) {
            return false;
        }
        injectIntoAllContexts(driver, script);
        // Returns true even if every context failed or a dialog deferred the injection.
        return true;
    }

    private static String getBundleContent() {
        String cached = CACHED_BUNDLE_CONTENT.get();
        if (cached != null) {
            return cached;
        }
        String bundlePath = PathUtil.getInstance().getWinTestAutomationPath()
                + File.separator + IE_RECORDER_BUNDLE_FILENAME;
        File bundleFile = new File(bundlePath);
        if (!bundleFile.exists()) {
            log.warn("Cannot load IE recorder bundle — file not found at {}", bundlePath);
            return null;
        }
        try {
            String content = Files.readString(bundleFile.toPath());
            CACHED_BUNDLE_CONTENT.set(content);
            return content;
        } catch (IOException e) {
            log.warn("Failed to read IE recorder bundle: {}", e.getMessage(), e);
            return null;
        }
    }

    private static String quoteForJs(String s) {
        // A null value becomes the empty JS string literal, keeping the preamble syntactically
        // valid.
        if (s == null) return "\"\"";
        // Double-quoted JS string literal; backslashes and double quotes are escaped.
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String safeGetWindowHandle(RemoteWebDriver driver) {
        if (driver == null) return "";
        try {
            String handle = driver.getWindowHandle();
            return handle == null ? "" : handle;
        } catch (Exception e) {
            log.debug("getWindowHandle failed: {}", e.getMessage());
            return "";
        }
    }

    @Override
    protected void setBrowserSpecificCapabilities(List<WebDriverCapability> additionalCapabilities) {
        // The IE options are set for Edge IE mode before they are registered under se:ieOptions.
        ieOptions.attachToEdgeChrome();
        capabilities.add(new WebDriverCapability("se:ieOptions", ieOptions));

        Map<String, Object> customCapabilities = new HashMap<>();
        List<WebDriverCapability> toRemove = new ArrayList<>();

        for (WebDriverCapability capability : additionalCapabilities) {
            // IE-mode-only keys are dropped from the generic list, as they have no meaning there.
            if (TSCapabilityType.isIeModeCapability(capability.getCapabilityName())) {
                toRemove.add(capability);
            }

            if ("appium:options".equals(capability.getCapabilityName())) {
                // This is an unchecked cast; a value that is not a Map throws ClassCastException.
                // If several appium:options entries exist, the last one wins.
                customCapabilities = (Map<String, Object>) capability.getCapabilityValue();
                toRemove.add(capability);
            }

            if ("browserName".equals(capability.getCapabilityName())) {
                toRemove.add(capability);
            }
        }

        // Entries are collected first and removed after the loop, so the list is never changed
        // during iteration.
        additionalCapabilities.removeAll(toRemove);
        updateCustomCapabilities(customCapabilities);
        removeUnsupportedCapabilities();
        // Set last, after the custom entries, so a custom browserName can't replace the IE browser
        // name.
        ieOptions.setCapability(CapabilityType.BROWSER_NAME, Browser.IE.browserName());
    }

    private void updateCustomCapabilities(Map<String, Object> customCapabilities) {
        for (Map.Entry<String, Object> entry : customCapabilities.entrySet()) {
            log.info("Setting custom capability {} to {}", entry.getKey(), entry.getValue());
            ieOptions.setCapability(entry.getKey(), entry.getValue());
        }
    }

    private void removeUnsupportedCapabilities() {
        log.debug("Removing ie mode unsupported capabilities");
        // acceptInsecureCerts and appium:options are removed from the shared capability list for
        // IE mode.
        Set<String> unwantedKeys = Set.of("appium:options", CapabilityType.ACCEPT_INSECURE_CERTS);
        capabilities.removeIf(capability -> unwantedKeys.contains(capability.getCapabilityName()));
    }

    @Override
    protected void setupWebDriverManager() {
        // settings is used without a null check here, unlike in setWebDebugCapabilities.
        String assetProxyUrl = settings.getAssetProxyUrl();
        String ieDriverLocation = PathUtil.getInstance().getRootPath() + "/web-drivers";
        log.debug("ieDriverLocation = {}", ieDriverLocation);
        if (assetProxyUrl != null && !assetProxyUrl.trim().isEmpty()) {
            if (setupIeDriverFromAssetProxy(assetProxyUrl, ieDriverLocation)) {
                return;
            }
        }
        setupIeDriverWithWebDriverManager(ieDriverLocation);
    }

    private boolean setupIeDriverFromAssetProxy(String assetProxyUrl, String ieDriverLocation) {
        try {
            File driverDir = new File(ieDriverLocation);
            if (!driverDir.exists() && !driverDir.mkdirs()) {
                log.warn("Could not create IE driver directory {}, falling back to WebDriverManager", ieDriverLocation);
                return false;
            }

            File extractDir = new File(driverDir, "IEDriverServer" + File.separator
                    + "win32" + File.separator + "4.14.0");
            File driverExe = new File(extractDir, "IEDriverServer.exe");

            // An executable left by an earlier run is reused, so the download happens only once
            // per driver directory.
            if (driverExe.exists()) {
                System.setProperty("webdriver.ie.driver", driverExe.getAbsolutePath());
                log.info("Reusing existing IEDriver at {}", driverExe.getAbsolutePath());
                return true;
            }

            // The version in the path matches the zip name, so the reuse check finds the
            // executable this download extracts.
            if (!extractDir.exists() && !extractDir.mkdirs()) {
                log.warn("Could not create IE driver extract directory {}", extractDir);
                return false;
            }

            String downloadUrl = WebDriverManagerConfigurator.getIeDriverDownloadUrlForIEMode(assetProxyUrl);
            File zipFile = new File(driverDir, "IEDriverServer_Win32_4.14.0.zip");
            log.info("Downloading IEDriver from asset proxy {} to {}", downloadUrl, zipFile.getAbsolutePath());
            TestDeviceRunner.getHttpClient().downloadFile(downloadUrl, zipFile.getAbsolutePath());

            // A null result means the archive had no IEDriverServer.exe; the caller then falls
            // back to WebDriverManager.
            driverExe = extractIeDriverServer(zipFile, extractDir);
            if (driverExe == null) {
                log.warn("IEDriverServer.exe not found in {}, falling back to WebDriverManager", zipFile.getName());
                return false;
            }

            System.setProperty("webdriver.ie.driver", driverExe.getAbsolutePath());
            log.info("Using IEDriver downloaded via asset proxy at {}", driverExe.getAbsolutePath());
            return true;
        } catch (Exception e) {
            log.warn("Failed to set up IEDriver from asset proxy, falling back to WebDriverManager: {}",
                    e.getMessage(), e);
            return false;
        }
    }

    private File extractIeDriverServer(File zipFile, File targetDir) throws IOException {
        File driverExe = null;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the base name is kept, so the file is written straight into targetDir
                // whatever folder the zip entry sits in.
                String entryName = new File(entry.getName()).getName();
                if (entryName.equalsIgnoreCase("IEDriverServer.exe")) {
                    File outFile = new File(targetDir, entryName);
                    // Files.copy reads only the current entry from the ZipInputStream.
                    // REPLACE_EXISTING overwrites a partial file from an earlier attempt.
                    Files.copy(zis, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    driverExe = outFile;
                }
            }
        }
        return driverExe;
    }

    private void setupIeDriverWithWebDriverManager(String ieDriverLocation) {
        WebDriverManager ieDriver = WebDriverManager.iedriver();
        // This is the fallback when no asset proxy is set or the proxy setup fails; it caches the
        // driver under the same web-drivers directory.
        ieDriver.cachePath(ieDriverLocation).setup();
        log.info("Downloaded IEDriver version = {}", ieDriver.getDownloadedDriverVersion());
        log.info("IEDriver downloaded location = {}", ieDriver.getDownloadedDriverPath());
    }
}
