package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import com.draralio.smart.actions.SmartAction;
import com.draralio.smart.actions.element.ActionClickOnElementAction;
import com.draralio.smart.actions.element.ClickOnElementAction;
import com.draralio.smart.v2.android.tap.reliabletap.ElementResolver;
import com.draralio.smart.v2.android.tap.reliabletap.ReliableTapEngine;
import com.draralio.smart.v2.android.tap.reliabletap.TapTarget;
import com.draralio.smart.v2.android.tap.reliabletap.config.RecoveryConfig;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.tap.IosTapActionBridge;
import com.draralio.testengine.nlpsnippets.smartaction.AndroidElementActionBridge;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;

/**
 * Bridge for the classic tap grammar: a single click on the resolved element.
 * The advanced flavour routes through the
 * {@link ReliableTapEngine reliable} tap on an
 * {@link AndroidDriver}, delegates to the iOS bridge on an {@link IOSDriver}
 * and falls back to the standard click on any other driver.
 */
@Log4j2
public final class AndroidTapActionBridge extends AndroidElementActionBridge {

    /** Result message reported for a click that finished without a failure. */
    public static final String SUCCESS_MESSAGE = "Tap action performed successfully";

    public AndroidTapActionBridge(final AppiumDriver driver, final ElementResolver resolver,
                                  final boolean smartActionsEnabled,
                                  final boolean advancedSmartActionsEnabled) {
        super(driver, resolver, smartActionsEnabled, advancedSmartActionsEnabled);
    }

    @Override
    protected String performAdvanced() {
        // This check must come before the AndroidDriver test, so an iOS session goes to the iOS
        // bridge and is never downgraded to the standard tap.
        if (driver instanceof IOSDriver) {
            log.info("Android tap step is running on an IOSDriver, delegating to iOS smart execution");
            return new IosTapActionBridge(driver, iosResolver(), smartActionsEnabled,
                    advancedSmartActionsEnabled).perform();
        }
        // Any driver that is neither iOS nor Android gets the plain click, because the reliable
        // engine only accepts an AndroidDriver.
        if (!(driver instanceof AndroidDriver androidDriver)) {
            log.info("Reliable tap engine needs an AndroidDriver but got {}, running the standard tap",
                    driver.getClass().getSimpleName());
            return performStandard();
        }
        TapTarget target = new TapTarget(resolver);
        RecoveryConfig config = RecoveryConfig.defaults();
        // A fresh target and default recovery settings are built on every call, and report() turns
        // the engine's outcome into the step message.
        return report(new ReliableTapEngine(androidDriver, target, config, log).tap());
    }

    @Override
    protected String performStandard() {
        WebElement element = resolver.current();
        // With smart actions enabled, the action-based click is used; otherwise the plain element
        // click is used.
        SmartAction tap = smartActionsEnabled
                ? new ActionClickOnElementAction(element)
                : new ClickOnElementAction(element);
        smartWebElement(tap).click();
        // This is reached only when click() returns normally; a failed click throws to the caller
        // instead.
        return SUCCESS_MESSAGE;
    }
}
