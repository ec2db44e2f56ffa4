/*
 * Swipes until a target element is visible in an iOS step, using either a reliable swipe engine or
 * a plain Appium scroll. performAdvanced and performStandard both check the driver type first. An
 * AndroidDriver goes to the Android reliable swipe engine, with the iOS resolver adapted through
 * androidResolver. Otherwise the advanced path runs the iOS engine for an IOSDriver and falls back
 * to performStandard for any other driver. performStandard sends the mobile: scroll command for
 * the resolved element.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.smart.v2.SmartActionOutcome;
import com.draralio.smart.v2.ios.swipe.reliableswipe.Direction;
import com.draralio.smart.v2.ios.swipe.reliableswipe.ElementResolver;
import com.draralio.smart.v2.ios.swipe.reliableswipe.Mode;
import com.draralio.smart.v2.ios.swipe.reliableswipe.ReliableSwipeEngine;
import com.draralio.smart.v2.ios.swipe.reliableswipe.SwipeRequest;
import com.draralio.smart.v2.ios.swipe.reliableswipe.SwipeTarget;
import com.draralio.smart.v2.ios.swipe.reliableswipe.config.SwipeConfig;
import com.draralio.smart.v2.ios.swipe.reliableswipe.report.StrategyMemo;
import com.draralio.testengine.nlpsnippets.smartaction.SmartActionBridge;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebElement;

@Log4j2
public final class IosSwipeActionBridge extends SmartActionBridge {

    static final String SUCCESS_MESSAGE = "Successfully swiped to given element.";

    /**
     * Passed as the swipe cap in every SwipeRequest, so the iOS and Android engines share the same
     * limit of 25.
     */
    private static final int MAX_SWIPES = 25;

    private final AppiumDriver driver;
    /**
     * Locates the target element. The same resolver backs the iOS SwipeTarget, the standard scroll
     * and, through androidResolver, the Android engine.
     */
    private final ElementResolver resolver;

    public IosSwipeActionBridge(AppiumDriver driver, ElementResolver resolver,
                                boolean advancedSmartActionsEnabled) {
        super(advancedSmartActionsEnabled);
        this.driver = driver;
        this.resolver = resolver;
    }

    @Override
    protected String performAdvanced() {
        // An AndroidDriver is routed the same way here as in performStandard, so the advanced flag
        // makes no difference on Android.
        if (driver instanceof AndroidDriver androidDriver) {
            log.info("iOS swipe step is running on an AndroidDriver, delegating to Android smart execution");
            return report(androidSwipeToElement(androidDriver));
        }
        if (driver instanceof IOSDriver iosDriver) {
            log.info("IosSwipeAction: advanced reliable swipe-to-element for {} (cap {} swipes)",
                    resolver.describe(), MAX_SWIPES);
            // The request pairs an upward direction and TO_ELEMENT mode with a target backed by
            // the resolver, capped at MAX_SWIPES.
            SwipeRequest request = new SwipeRequest(Direction.UP, Mode.TO_ELEMENT,
                    new SwipeTarget(resolver), MAX_SWIPES);
            // A new StrategyMemo and a default SwipeConfig are built on every call, so no memo
            // state is shared between steps through this bridge.
            return report(new ReliableSwipeEngine(iosDriver, request, SwipeConfig.defaults(),
                    new StrategyMemo(), log).swipe());
        }
        log.info("Reliable swipe engine needs an IOSDriver but got {}, running the standard swipe",
                driver.getClass().getSimpleName());
        // Only a driver that is neither AndroidDriver nor IOSDriver reaches this fallback.
        return performStandard();
    }

    @Override
    protected String performStandard() {
        if (driver instanceof AndroidDriver androidDriver) {
            log.info("iOS swipe step is running on an AndroidDriver; mobile: scroll is iOS-only,"
                    + " using the Android swipe engine");
            return report(androidSwipeToElement(androidDriver));
        }
        // Timing starts before the element is resolved, so the reported milliseconds cover both
        // the lookup and the scroll.
        long start = System.currentTimeMillis();
        log.info("IosSwipeAction: standard mobile: scroll toVisible for {}", resolver.describe());
        // resolver.current() must return a RemoteWebElement because getId supplies the element
        // reference; any other WebElement type makes this cast throw ClassCastException.
        RemoteWebElement element = (RemoteWebElement) resolver.current();
        Map<String, String> scrollObject = new HashMap<>();
        // Both keys carry the same element id; for example, id "abc" gives {element=abc,
        // toVisible=abc}.
        scrollObject.put("element", element.getId());
        scrollObject.put("toVisible", element.getId());
        driver.executeScript("mobile: scroll", scrollObject);
        long total = System.currentTimeMillis() - start;
        log.info("IosSwipeAction: standard scroll-to-visible done in {} ms", total);
        // Unlike the engine paths, this result skips report. It is the success text plus the
        // elapsed time, for example "... | scroll-to-visible in 840ms".
        return SUCCESS_MESSAGE + " | scroll-to-visible in " + total + "ms";
    }

    /**
     * Mirrors the iOS request using the Android engine's own types: upward direction, TO_ELEMENT
     * mode, the MAX_SWIPES cap, default config and a new memo.
     */
    private SmartActionOutcome androidSwipeToElement(AndroidDriver androidDriver) {
        com.draralio.smart.v2.android.swipe.reliableswipe.SwipeTarget target =
                new com.draralio.smart.v2.android.swipe.reliableswipe.SwipeTarget(androidResolver());
        com.draralio.smart.v2.android.swipe.reliableswipe.SwipeRequest request =
                new com.draralio.smart.v2.android.swipe.reliableswipe.SwipeRequest(
                        com.draralio.smart.v2.android.swipe.reliableswipe.Direction.UP,
                        com.draralio.smart.v2.android.swipe.reliableswipe.Mode.TO_ELEMENT,
                        target, MAX_SWIPES);
        return new com.draralio.smart.v2.android.swipe.reliableswipe.ReliableSwipeEngine(androidDriver,
                request, com.draralio.smart.v2.android.swipe.reliableswipe.config.SwipeConfig.defaults(),
                new com.draralio.smart.v2.android.swipe.reliableswipe.report.StrategyMemo(), log).swipe();
    }

    /**
     * Adapts the iOS resolver to the Android ElementResolver interface by forwarding each of the
     * four methods to the enclosing bridge's resolver, so both engines use the same element
     * lookup.
     */
    private com.draralio.smart.v2.android.swipe.reliableswipe.ElementResolver androidResolver() {
        return new com.draralio.smart.v2.android.swipe.reliableswipe.ElementResolver() {
            @Override
            public WebElement resolve() throws Exception {
                return IosSwipeActionBridge.this.resolver.resolve();
            }

            @Override
            public WebElement current() {
                return IosSwipeActionBridge.this.resolver.current();
            }

            @Override
            public WebElement locateNow() {
                return IosSwipeActionBridge.this.resolver.locateNow();
            }

            @Override
            public String describe() {
                return IosSwipeActionBridge.this.resolver.describe();
            }
        };
    }
}
