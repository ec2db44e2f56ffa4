/*
 * Captures browser console and network activity for each WebDriver session and serializes it as
 * JSON Lines bytes, but only while an autoheal setting from the runner environment is on. Callers
 * set capabilities before the session starts, call afterDriverCreate once the driver exists,
 * collect bytes while the session is live, and call stopCapture to release per-driver state. For
 * Firefox, BiDi listeners append to per-driver synchronized buffers held in static concurrent
 * maps. Other browsers are read on demand from the "browser" and "performance" log types, and CDP
 * performance messages are normalized into the same record shape. Collection copies a buffer into
 * a snapshot before serializing it.
 */
package com.draralio.testengine.service.autoheal;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import lombok.Value;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.MutableCapabilities;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.bidi.HasBiDi;
import org.openqa.selenium.bidi.module.LogInspector;
import org.openqa.selenium.bidi.module.Network;
import org.openqa.selenium.bidi.network.BeforeRequestSent;
import org.openqa.selenium.bidi.network.FetchError;
import org.openqa.selenium.bidi.network.RequestData;
import org.openqa.selenium.bidi.network.ResponseData;
import org.openqa.selenium.bidi.network.ResponseDetails;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.logging.LogEntries;
import org.openqa.selenium.logging.LogEntry;
import org.openqa.selenium.logging.LoggingPreferences;
import org.openqa.selenium.remote.Augmenter;
import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public final class AnalyzerLogsCaptureService {

    /**
     * Only static members are used, so instances are never created.
     */
    private AnalyzerLogsCaptureService() {
    }

    /**
     * Chromium drivers read log levels from this capability key; its value is a LoggingPreferences
     * object.
     */
    private static final String LOGGING_PREFS = "goog:loggingPrefs";
    /**
     * Setting this to true asks the session to expose a BiDi WebSocket endpoint, which the Firefox
     * listeners require.
     */
    private static final String WEB_SOCKET_URL = "webSocketUrl";
    private static final String FIREFOX = "firefox";
    /**
     * Browser names are compared case-insensitively; Edge sessions get no network entries from
     * collectNetworkEntries.
     */
    private static final String MS_EDGE = "MicrosoftEdge";

    /**
     * One mapper serves two jobs: parsing CDP log messages and writing each record as one JSON
     * line.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Keyed by the driver given to afterDriverCreate, so that same instance must be passed to
     * collect and stopCapture to find the buffer; entries exist only for Firefox sessions whose
     * subscription succeeded.
     */
    private static final Map<RemoteWebDriver, List<ConsoleRecord>> CONSOLE_BUFFERS = new ConcurrentHashMap<>();
    private static final Map<RemoteWebDriver, List<NetworkRecord>> NETWORK_BUFFERS = new ConcurrentHashMap<>();
    /**
     * The inspectors are kept so that stopCapture can close their listeners.
     */
    private static final Map<RemoteWebDriver, LogInspector> LOG_INSPECTORS = new ConcurrentHashMap<>();
    private static final Map<RemoteWebDriver, Network> NETWORK_INSPECTORS = new ConcurrentHashMap<>();

    /**
     * Only Boolean.TRUE enables capture. A null flag, or an exception anywhere along the settings
     * chain such as a null intermediate object, yields false instead of failing the run.
     */
    public static boolean isEnabled() {
        try {
            return Boolean.TRUE.equals(TestDeviceRunner.getRunnerEnvironmentEntity()
                    .getEnvSettings().getAutohealSettings().getIsLocatorAnalyserClassicEnabled());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Must run before session creation, because capabilities are fixed when the session starts.
     * FirefoxOptions gets only the BiDi flag; any other MutableCapabilities is treated as Chromium
     * and gets goog:loggingPrefs.
     */
    public static void applyLogsCapabilities(MutableCapabilities options) {
        boolean enabled = isEnabled();
        if (!enabled || options == null) {
            log.debug("[AnalyzerLogs] applyLogsCapabilities skipped enabled={} optionsNull={}", enabled, options == null);
            return;
        }
        if (options instanceof FirefoxOptions) {
            options.setCapability(WEB_SOCKET_URL, true);
            log.debug("[AnalyzerLogs] applied firefox BiDi cap webSocketUrl=true");
            // Returning here keeps Firefox from also receiving loggingPrefs.
            return;
        }
        LoggingPreferences prefs = new LoggingPreferences();
        // "browser" feeds console collection and "performance" feeds CDP network collection.
        prefs.enable("browser", Level.ALL);
        prefs.enable("performance", Level.ALL);
        options.setCapability(LOGGING_PREFS, prefs);
        log.debug("[AnalyzerLogs] applied chromium goog:loggingPrefs BROWSER=ALL PERFORMANCE=ALL browser={}", options.getBrowserName());
    }

    /**
     * Non-Firefox drivers need no setup here, since their logs are pulled at collection time.
     * Console and network subscribe independently, so one can succeed while the other fails.
     */
    public static void afterDriverCreate(RemoteWebDriver driver) {
        if (!isEnabled()) {
            return;
        }
        if (driver == null) {
            return;
        }
        String browser = driver.getCapabilities().getBrowserName();
        if (!FIREFOX.equalsIgnoreCase(browser)) {
            return;
        }
        subscribeFirefoxConsole(driver);
        subscribeFirefoxNetwork(driver);
    }

    /**
     * Returns null when capture is disabled, the driver is null, no entries exist or serialization
     * fails; otherwise UTF-8 JSONL with one ConsoleRecord per line.
     */
    public static byte[] collectConsoleJsonlBytes(RemoteWebDriver driver) {
        if (!isEnabled()) {
            return null;
        }
        if (driver == null) {
            return null;
        }
        return toJsonlBytes(collectConsoleEntries(driver));
    }

    /**
     * Same null rules as the console variant; records come from Firefox BiDi events or from
     * normalized CDP messages.
     */
    public static byte[] collectNetworkJsonlBytes(RemoteWebDriver driver) {
        if (!isEnabled()) {
            return null;
        }
        if (driver == null) {
            return null;
        }
        return toJsonlBytes(collectNetworkEntries(driver));
    }

    /**
     * Does not check isEnabled, so state is still released if the setting changed after
     * subscription. Close failures are logged and swallowed, so a failing log inspector does not
     * stop the network inspector from closing.
     */
    public static void stopCapture(RemoteWebDriver driver) {
        if (driver == null) {
            return;
        }
        CONSOLE_BUFFERS.remove(driver);
        NETWORK_BUFFERS.remove(driver);
        LogInspector li = LOG_INSPECTORS.remove(driver);
        if (li != null) {
            try { li.close(); } catch (Exception e) { log.debug("[AnalyzerLogs] log inspector close failed: {}", e.toString()); }
        }
        Network net = NETWORK_INSPECTORS.remove(driver);
        if (net != null) {
            try { net.close(); } catch (Exception e) { log.debug("[AnalyzerLogs] network inspector close failed: {}", e.toString()); }
        }
    }

    // Returns the driver (augmented if needed) when it supports BiDi, otherwise null.
    private static WebDriver bidiCapableOrNull(RemoteWebDriver driver) {
        if (driver instanceof HasBiDi) {
            return driver;
        }
        // The augmented driver implements HasBiDi only when the session capabilities carry a
        // WebSocket URL.
        WebDriver augmented = new Augmenter().augment(driver);
        if (augmented instanceof HasBiDi) {
            return augmented;
        }
        log.debug("[AnalyzerLogs] driver does not support BiDi after augmentation; session caps missing webSocketUrl");
        return null;
    }

    /**
     * Any failure, including a driver without BiDi, leaves no map entries, so console collection
     * for this driver returns an empty list.
     */
    private static void subscribeFirefoxConsole(RemoteWebDriver driver) {
        try {
            WebDriver bidiDriver = bidiCapableOrNull(driver);
            if (bidiDriver == null) return;
            LogInspector inspector = new LogInspector(bidiDriver);
            // Synchronized because listener callbacks and collection can run on different threads.
            List<ConsoleRecord> buffer = Collections.synchronizedList(new ArrayList<>());
            inspector.onConsoleEntry(entry ->
                    buffer.add(new ConsoleRecord(
                            String.valueOf(entry.getLevel()),
                            entry.getTimestamp(),
                            entry.getText())));
            // JavaScript exceptions are stored in the same shape as console entries, so the output
            // does not tell them apart.
            inspector.onJavaScriptException(entry ->
                    buffer.add(new ConsoleRecord(
                            String.valueOf(entry.getLevel()),
                            entry.getTimestamp(),
                            entry.getText())));
            // The maps are populated only after both listeners registered without throwing.
            CONSOLE_BUFFERS.put(driver, buffer);
            LOG_INSPECTORS.put(driver, inspector);
        } catch (Exception e) {
            log.debug("[AnalyzerLogs] firefox log subscribe failed: {}", e.toString());
        }
    }

    /**
     * Each request, completed response and fetch error becomes its own record, so a successful
     * request yields two records that share a requestId.
     */
    private static void subscribeFirefoxNetwork(RemoteWebDriver driver) {
        try {
            WebDriver bidiDriver = bidiCapableOrNull(driver);
            if (bidiDriver == null) return;
            Network network = new Network(bidiDriver);
            List<NetworkRecord> buffer = Collections.synchronizedList(new ArrayList<>());
            network.onBeforeRequestSent(event ->
                    buffer.add(fromRequest(event)));
            network.onResponseCompleted(event ->
                    buffer.add(fromResponse(event)));
            network.onFetchError(event ->
                    buffer.add(fromError(event)));
            NETWORK_BUFFERS.put(driver, buffer);
            NETWORK_INSPECTORS.put(driver, network);
        } catch (Exception e) {
            log.debug("[AnalyzerLogs] firefox network subscribe failed: {}", e.toString());
        }
    }

    private static List<ConsoleRecord> collectConsoleEntries(RemoteWebDriver driver) {
        String browser = driver.getCapabilities().getBrowserName();
        if (FIREFOX.equalsIgnoreCase(browser)) {
            List<ConsoleRecord> buffer = CONSOLE_BUFFERS.get(driver);
            // Copying gives a snapshot, so events arriving during serialization do not change it.
            return buffer == null ? List.of() : new ArrayList<>(buffer);
        }
        try {
            // Throws when the driver lacks this log type; the catch turns that into an empty list.
            LogEntries all = driver.manage().logs().get("browser");
            List<ConsoleRecord> out = new ArrayList<>(all.getAll().size());
            for (LogEntry e : all.getAll()) {
                out.add(new ConsoleRecord(e.getLevel().getName(), e.getTimestamp(), e.getMessage()));
            }
            return out;
        } catch (Exception e) {
            log.debug("[AnalyzerLogs] fetch console failed browser={}: {}", browser, e.toString());
            return List.of();
        }
    }

    private static List<NetworkRecord> collectNetworkEntries(RemoteWebDriver driver) {
        String browser = driver.getCapabilities().getBrowserName();
        if (FIREFOX.equalsIgnoreCase(browser)) {
            List<NetworkRecord> buffer = NETWORK_BUFFERS.get(driver);
            return buffer == null ? List.of() : new ArrayList<>(buffer);
        }
        // Edge returns empty here even though applyLogsCapabilities enabled performance logging
        // for it.
        if (MS_EDGE.equalsIgnoreCase(browser)) {
            return List.of();
        }
        try {
            LogEntries all = driver.manage().logs().get("performance");
            List<NetworkRecord> out = new ArrayList<>();
            for (LogEntry e : all.getAll()) {
                // Entries for unrelated CDP events normalize to null and are dropped.
                NetworkRecord normalized = normalizeCdpEntry(e);
                if (normalized != null) out.add(normalized);
            }
            return out;
        } catch (Exception e) {
            log.debug("[AnalyzerLogs] fetch network failed browser={}: {}", browser, e.toString());
            return List.of();
        }
    }

    // Maps a CDP performance log entry to a network record; null for other events or unparsable entries.
    private static NetworkRecord normalizeCdpEntry(LogEntry entry) {
        try {
            // Each performance entry is a JSON string whose "message" holds the CDP "method" and
            // "params". For example,
            // {"message":{"method":"Network.responseReceived","params":{"requestId":"7","response":{"url":"u","status":404}}}}
            // becomes a response record with requestId "7", url "u" and status 404.
            Map<String, Object> outer = JSON.readValue(entry.getMessage(), Map.class);
            @SuppressWarnings("unchecked")
            Map<String, Object> message = (Map<String, Object>) outer.get("message");
            if (message == null) return null;
            // A missing method becomes the string "null" and falls through to the default case.
            String method = String.valueOf(message.get("method"));
            @SuppressWarnings("unchecked")
            Map<String, Object> params = (Map<String, Object>) message.getOrDefault("params", Map.of());
            // A missing requestId becomes an empty string rather than null.
            String requestId = String.valueOf(params.getOrDefault("requestId", ""));
            long ts = entry.getTimestamp();
            return switch (method) {
                case "Network.requestWillBeSent" -> {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> req = (Map<String, Object>) params.getOrDefault("request", Map.of());
                    yield new NetworkRecord(
                            "request",
                            requestId,
                            String.valueOf(req.getOrDefault("url", "")),
                            String.valueOf(req.getOrDefault("method", "")),
                            null, null, ts);
                }
                case "Network.responseReceived" -> {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> resp = (Map<String, Object>) params.getOrDefault("response", Map.of());
                    // A missing or non-numeric status stays null; a numeric value such as 200.0
                    // becomes 200.
                    Integer status = resp.get("status") instanceof Number ? ((Number) resp.get("status")).intValue() : null;
                    yield new NetworkRecord(
                            "response",
                            requestId,
                            String.valueOf(resp.getOrDefault("url", "")),
                            null, status, null, ts);
                }
                case "Network.loadingFailed" -> {
                    String errText = String.valueOf(params.getOrDefault("errorText", ""));
                    // Failure records carry status 0 and an empty URL, because only errorText is
                    // read from loadingFailed params.
                    yield new NetworkRecord("failure", requestId, "", null, 0, errText, ts);
                }
                default -> null;
            };
        } catch (Exception e) {
            // Any parse or cast failure silently drops the entry.
            return null;
        }
    }

    private static NetworkRecord fromRequest(BeforeRequestSent e) {
        RequestData r = e.getRequest();
        // BiDi records are stamped with client time on arrival, whereas CDP records use the log
        // entry's timestamp.
        return new NetworkRecord("request", r.getRequestId(), r.getUrl(), r.getMethod(), null, null, System.currentTimeMillis());
    }

    private static NetworkRecord fromResponse(ResponseDetails e) {
        ResponseData r = e.getResponseData();
        return new NetworkRecord("response", e.getRequest().getRequestId(), r.getUrl(), null, r.getStatus(), null, System.currentTimeMillis());
    }

    private static NetworkRecord fromError(FetchError e) {
        RequestData r = e.getRequest();
        // Status 0 marks a failure, the same as on the CDP path.
        return new NetworkRecord("failure", r.getRequestId(), r.getUrl(), null, 0, e.getErrorText(), System.currentTimeMillis());
    }

    private static byte[] toJsonlBytes(List<?> entries) {
        // An empty list gives null, so callers cannot tell "nothing captured" apart from "capture
        // disabled".
        if (entries == null || entries.isEmpty()) return null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Closing the writer flushes its encoder into the byte stream, which must happen
            // before toByteArray or buffered characters would be missing.
            try (Writer w = new OutputStreamWriter(baos, StandardCharsets.UTF_8)) {
                for (Object e : entries) {
                    // Jackson escapes newlines inside string values, so every record stays on
                    // exactly one line.
                    w.write(JSON.writeValueAsString(e));
                    w.write('\n');
                }
            }
            return baos.toByteArray();
        } catch (Exception e) {
            log.debug("[AnalyzerLogs] serialize failed: {}", e.toString());
            return null;
        }
    }

    /**
     * Lombok makes the fields private final with getters, which Jackson serializes as level,
     * timestampMs and message.
     */
    @Value
    public static class ConsoleRecord {
        String level;
        long timestampMs;
        String message;
    }

    /**
     * kind is "request", "response" or "failure"; fields that do not apply to a kind are null.
     */
    @Value
    public static class NetworkRecord {
        String kind;
        String requestId;
        String url;
        String method;
        Integer status;
        String errorText;
        long timestampMs;
    }
}
