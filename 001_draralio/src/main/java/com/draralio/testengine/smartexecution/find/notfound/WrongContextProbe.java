package com.draralio.testengine.smartexecution.find.notfound;

import com.draralio.testengine.smartexecution.mobile.LocatorStyleClassifier;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobilePlatform;
import com.draralio.testengine.smartexecution.model.AnalyzerVerdict;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementRecord;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Reads the device's contexts to tell whether a web-style locator missed in the wrong context. */
@Log4j2
@Service
@AllArgsConstructor(onConstructor_ = @Autowired)
public class WrongContextProbe {

    /**
     * Anything beyond this one context is counted as a webview, so two contexts means one webview
     * is present.
     */
    private static final int NATIVE_ONLY = 1;
    private static final String NATIVE_CONTEXT = "NATIVE_APP";

    private final MobileDeviceOpsFactory mobileDeviceOpsFactory;
    private final LocatorStyleClassifier locatorStyleClassifier;

    /**
     * Returns null for non-mobile drivers, locators that are not web-style, or a session already
     * in a webview, so the caller moves on to other checks.
     */
    public AnalyzerVerdict verdictFor(AttemptContext context) {
        if (!MobilePlatform.isMobile(context.driver())) {
            return null;
        }
        ElementRecord record = context.element();
        if (!locatorStyleClassifier.isWebStyle(record.primary())) {
            return null;
        }
        // A web-style miss outside a webview yields a verdict here: wrong context if a webview
        // exists, otherwise webview-not-attached.
        Boolean attached = webviewAttached(context);
        if (attached == null) {
            return null;
        }
        if (attached) {
            return AnalyzerVerdict.wrongContext();
        }
        log.info("A web-style locator missed and the application exposes no webview to look in");
        return AnalyzerVerdict.webviewNotAttached();
    }

    /** Null when the session is already in a webview, where the context is not the cause. */
    private Boolean webviewAttached(AttemptContext context) {
        try {
            MobileDeviceOps mobileDeviceOps = mobileDeviceOpsFactory.forDriver(context.driver());
            List<String> contexts = mobileDeviceOps.contexts();
            boolean hasWebview = contexts != null && contexts.size() > NATIVE_ONLY;
            String current = mobileDeviceOps.currentContext();
            // A null current context is treated as native, so an unreported context still counts
            // as a missed switch.
            boolean inNative = current == null || NATIVE_CONTEXT.equalsIgnoreCase(current);
            if (!inNative) {
                return null;
            }
            boolean attached = hasWebview && inNative;
            if (attached) {
                log.info("A web-style locator missed while {} contexts are available; this looks like a missing switch-to-webview step",
                        contexts.size());
            }
            return attached;
        } catch (RuntimeException unreadable) {
            log.debug("Device would not list its contexts", unreadable);
            return false;
        }
    }

}
