package com.draralio.testengine.smartexecution.mobile;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;

import io.appium.java_client.ios.IOSDriver;

import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

/**
 * iOS implementation of the state queries. Most queries catch runtime failures, log them, and
 * return a neutral answer (false, null or UNKNOWN) instead of throwing.
 */
@RequiredArgsConstructor
@Log4j2
public class IosStateOps implements MobileStateOps {
    private static final String BUNDLE_ID = "bundleId";
    private static final String ACTIVE_APP_INFO = "mobile: activeAppInfo";
    private static final String SNAPSHOT_MAX_DEPTH = "snapshotMaxDepth";
    // Used when the configured snapshot depth cannot be read.
    private static final int DEFAULT_SNAPSHOT_DEPTH = 50;

    private final IOSDriver iosDriver;

    @Override
    public boolean isDeviceLocked() {
        try {
            return iosDriver.isDeviceLocked();
        } catch (RuntimeException cannotTell) {
            log.debug("Device would not report its lock state", cannotTell);
            // When the lock state cannot be read, the device is reported as unlocked.
            return false;
        }
    }

    @Override
    public String foregroundApp() {
        try {
            Object raw = iosDriver.executeScript(ACTIVE_APP_INFO);
            // Returns null when the script result is not a map or when the map has no bundleId
            // entry.
            if (!(raw instanceof Map<?, ?> info) || info.get(BUNDLE_ID) == null) {
                return null;
            }
            return String.valueOf(info.get(BUNDLE_ID));
        } catch (RuntimeException cannotTell) {
            log.debug("Device would not report the active app", cannotTell);
            return null;
        }
    }

    @Override
    public String appUnderTest() {
        try {
            Object bundleId = iosDriver.getCapabilities().getCapability(BUNDLE_ID);
            return bundleId == null ? null : String.valueOf(bundleId);
        } catch (RuntimeException cannotTell) {
            log.debug("Session would not report its bundle id", cannotTell);
            return null;
        }
    }

    @Override
    public AppLifecycle appState() {
        // No bundle id in the session capabilities means there is no app to query, so the state is
        // UNKNOWN.
        String bundleId = appUnderTest();
        if (bundleId == null) {
            return AppLifecycle.UNKNOWN;
        }
        try {
            return AppLifecycleMapper.from(iosDriver.queryAppState(bundleId));
        } catch (RuntimeException cannotTell) {
            log.debug("Device would not report the state of {}", bundleId, cannotTell);
            return AppLifecycle.UNKNOWN;
        }
    }

    @Override
    public boolean activateApp() {
        // Returns false without contacting the device when the session has no bundle id.
        String bundleId = appUnderTest();
        if (bundleId == null) {
            return false;
        }
        try {
            iosDriver.activateApp(bundleId);
            return true;
        } catch (RuntimeException refused) {
            log.warn("Device refused to activate {}", bundleId, refused);
            return false;
        }
    }

    @Override
    public String screenName() {
        // On iOS the screen name is the bundle id of the foreground app, so two screens of one app
        // share a name.
        return foregroundApp();
    }

    @Override
    public String screenSignature() {
        return ScreenSignature.of(screenName(), pageSource());
    }

    @Override
    public String alertText() {
        return AlertOps.textOf(iosDriver);
    }

    @Override
    public void acceptAlert() {
        AlertOps.accept(iosDriver);
    }

    @Override
    public void dismissAlert() {
        AlertOps.dismiss(iosDriver);
    }

    @Override
    public ServerHealth serverHealth() {
        // The page source fetch serves as the probe, so a slow or failing source read decides the
        // health.
        return ServerProbe.health(iosDriver, this::pageSource, SmartExecutionConstants.SERVER_PROBE_BUDGET);
    }

    /**
     * A rejected setting is logged only at debug level and does not throw.
     */
    @Override
    public void setSnapshotDepth(int depth) {
        try {
            iosDriver.setSetting(SNAPSHOT_MAX_DEPTH, depth);
            log.info("Asked WDA for a tree at most {} deep", depth);
        } catch (RuntimeException refused) {
            log.debug("WDA would not accept a snapshot depth of {}", depth, refused);
        }
    }

    @Override
    public boolean isTreeTruncated() {
        // A page source that cannot be read is reported as not truncated.
        String source = pageSource();
        if (source == null) {
            return false;
        }
        int limit = configuredDepth();
        int observed = deepestNesting(source);
        // WDA does not report a cut-off tree; reaching the configured depth is taken as the sign
        // that it may have been cut off.
        boolean atLimit = observed >= limit;
        // A tree that is exactly as deep as the limit also counts, so a complete tree of that
        // depth gives a false positive.
        if (atLimit) {
            log.info("Tree nests {} deep against a limit of {}; it may be cut off", observed, limit);
        }
        return atLimit;
    }

    /**
     * Falls back to 50 when the setting is missing, is not a number, or the settings cannot be
     * read.
     */
    private int configuredDepth() {
        try {
            Map<String, Object> settings = iosDriver.getSettings();
            Object value = settings.get(SNAPSHOT_MAX_DEPTH);
            return value instanceof Number depth ? depth.intValue() : DEFAULT_SNAPSHOT_DEPTH;
        } catch (RuntimeException unreadable) {
            return DEFAULT_SNAPSHOT_DEPTH;
        }
    }

    /** How deeply the tags of the page source nest. */
    private int deepestNesting(String source) {
        // Scans each '<' in order. For example, "<a><b/></a>" changes depth by +1, 0 and -1, and
        // the self-closing leaf b sits one level below a, so the deepest level is 2.
        int depth = 0;
        int deepest = 0;
        int at = 0;
        while (at < source.length()) {
            int open = source.indexOf('<', at);
            if (open < 0) {
                break;
            }
            int change = depthChange(source, open);
            depth += change;
            boolean leaf = change == 0 && source.startsWith("/>", source.indexOf('>', open) - 1);
            deepest = Math.max(deepest, leaf ? depth + 1 : depth);
            at = open + 1;
        }
        return deepest;
    }

    /**
     * Closing tags step down, while declarations, comments and self-closing tags leave the depth
     * unchanged. A '<' that ends the text counts as 0.
     */
    private int depthChange(String source, int open) {
        int next = open + 1;
        if (next >= source.length()) {
            return 0;
        }
        if (source.charAt(next) == '/') {
            return -1;
        }
        if (source.charAt(next) == '?' || source.charAt(next) == '!') {
            return 0;
        }
        int close = source.indexOf('>', open);
        // If there is no '>', close is -1, the test fails, and the tag counts as an opening tag.
        boolean selfClosing = close > open && source.charAt(close - 1) == '/';
        return selfClosing ? 0 : 1;
    }

    private String pageSource() {
        try {
            return iosDriver.getPageSource();
        } catch (RuntimeException unavailable) {
            return null;
        }
    }
}
