/*
 * Abstract base for iOS element actions built on SmartActionBridge. It holds the Appium driver, an
 * iOS element resolver and a smart-actions flag, and leaves the choice between the standard and
 * advanced paths to the superclass. smartWebElement wraps the resolver's current element in a
 * SmartWebElement configured with exactly one action. androidResolver adapts the same resolver to
 * the Android resolver interface by forwarding resolve, current and describe, so code typed for
 * Android uses the iOS lookup.
 */
package com.draralio.testengine.nlpsnippets.smartaction;

import com.draralio.smart.actions.SmartAction;
import com.draralio.smart.config.SmartConfig;
import com.draralio.smart.element.SmartWebElement;
import com.draralio.smart.v2.ios.tap.reliabletap.ElementResolver;

import io.appium.java_client.AppiumDriver;

import java.util.Collections;

import org.openqa.selenium.WebElement;

/**
 * Bridge element-based snippets to the Smart Actions library for iOS,
 * working against an element supplied by an iOS {@link ElementResolver}.
 */
public abstract class IosElementActionBridge extends SmartActionBridge {

    protected final AppiumDriver driver;
    protected final ElementResolver resolver;
    protected final boolean smartActionsEnabled;

    protected IosElementActionBridge(AppiumDriver driver, ElementResolver resolver,
                              boolean smartActionsEnabled,
                              boolean advancedSmartActionsEnabled) {
        // The advanced flag goes to the base class, which routes perform() to performAdvanced or
        // performStandard.
        super(advancedSmartActionsEnabled);
        this.driver = driver;
        this.resolver = resolver;
        this.smartActionsEnabled = smartActionsEnabled;
    }

    protected SmartWebElement smartWebElement(SmartAction action) {
        SmartConfig config = SmartConfig.builder()
                .actions(Collections.singletonList(action))
                .build();
        // Uses current(), not resolve(), so the wrapped element is whatever the resolver already
        // holds; no new lookup happens here.
        return new SmartWebElement(driver, resolver.current(), config);
    }

    /** Exposes the iOS resolver through the Android resolver interface. */
    protected com.draralio.smart.v2.android.tap.reliabletap.ElementResolver androidResolver() {
        // Each method reads the resolver field at call time, so the adapter always follows this
        // bridge's resolver.
        return new com.draralio.smart.v2.android.tap.reliabletap.ElementResolver() {
            @Override
            public WebElement resolve() throws Exception {
                return resolver.resolve();
            }

            @Override
            public WebElement current() {
                return resolver.current();
            }

            @Override
            public String describe() {
                return resolver.describe();
            }
        };
    }
}
