/*
 * Swipes on iOS until an element is reached, giving an IosSwipeActionBridge the driver, the
 * advanced smart actions flag and an ElementResolver backed by this snippet's inherited locator
 * and element state. execute builds a new bridge on each run and stores the bridge's result as the
 * success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.smart.v2.ios.swipe.reliableswipe.ElementResolver;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.scroll.ScrollToElementNlpSnippet;

import java.time.Duration;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * iOS implementation of the {@code Swipe [Until] <element>} action.
 *
 * <p>Delegates the swipe to {@link IosSwipeActionBridge}, resolving the target element
 * through this snippet's locator.</p>
 */
public class SwipeToElementNlpSnippet extends ScrollToElementNlpSnippet {

    @Override
    public void execute() throws Exception {
        // When the flag is off, the element must be found before the bridge runs; when it is on,
        // no lookup happens here.
        if (!Boolean.TRUE.equals(advancedSmartActionsEnabled)) {
            findElement();
        }

        setSuccessMessage(swipeBridge().perform());
    }

    private IosSwipeActionBridge swipeBridge() {
        return new IosSwipeActionBridge(getDriver(), elementResolver(), advancedSmartActionsEnabled);
    }

    private ElementResolver elementResolver() {
        return new ElementResolver() {
            @Override
            public WebElement resolve() throws Exception {
                // resolve refreshes the stored element before returning it, whereas current
                // returns whatever the last findElement call left.
                findElement();
                return getElement();
            }

            @Override
            public WebElement current() {
                return getElement();
            }

            @Override
            public WebElement locateNow() {
                // Single lookup with the implicit wait switched off; null when nothing matches.
                Duration original = null;
                try {
                    try {
                        // The prior implicit wait is saved before being zeroed so the finally
                        // block can restore it; if reading it fails, original stays null and no
                        // restore is attempted.
                        original = getDriver().manage().timeouts().getImplicitWaitTimeout();
                        getDriver().manage().timeouts().implicitlyWait(Duration.ZERO);
                    } catch (Exception ignore) {
                        // Best effort: timeouts may not be adjustable.
                    }
                    By by = getBy();
                    List<WebElement> matches = getDriver().findElements(by);
                    // Only the first match is returned; an empty result or any exception during
                    // the lookup yields null instead of throwing.
                    return matches.isEmpty() ? null : matches.get(0);
                } catch (Exception miss) {
                    return null;
                } finally {
                    if (original != null) {
                        try {
                            getDriver().manage().timeouts().implicitlyWait(original);
                        } catch (Exception ignore) {
                            // Best-effort restore.
                        }
                    }
                }
            }

            @Override
            public String describe() {
                return getElementDefinition();
            }
        };
    }
}
