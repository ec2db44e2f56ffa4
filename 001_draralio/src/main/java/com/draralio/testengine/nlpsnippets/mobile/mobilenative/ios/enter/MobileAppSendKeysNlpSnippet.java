/*
 * Runs the iOS MOBILE_ENTER action by finding the element once and building a new
 * IosEnterActionBridge on each run. The bridge gets the raw and masked test data and the inherited
 * smart-action flags, and its returned text becomes the step's success message. An anonymous
 * resolver lets the bridge either look the element up again or read the one already found.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.enter;

import com.draralio.smart.v2.ios.tap.reliabletap.ElementResolver;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.SmartIosNlpSnippet;
import com.draralio.testengine.smartexecution.model.SmartAction;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;

/**
 * The <b>Enter text</b> step ({@code MOBILE_ENTER}) on iOS: finds the element and enters the
 * test data through {@link IosEnterActionBridge}.
 */
@Log4j2
public class MobileAppSendKeysNlpSnippet extends SmartIosNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully entered the value";

    @Override
    protected SmartAction action() {
        return SmartAction.MOBILE_ENTER;
    }

    @Override
    protected String smartSuccessMessage() {
        // Fixed text returned for the smart path, separate from the bridge's own messages.
        return SUCCESS_MESSAGE;
    }

    @Override
    public void execute() throws Exception {
        // Finding the element before perform gives the resolver's current() an element on the
        // standard path.
        findElement();
        setSuccessMessage(enterBridge().perform());
    }

    private IosEnterActionBridge enterBridge() {
        return new IosEnterActionBridge(
                getDriver(),
                elementResolver(),
                getTestData(),
                getTestDataMaskResult(),
                smartActionsEnabled,
                advancedSmartActionsEnabled);
    }

    /**
     * Resolves the target element by looking it up again with {@code findElement()}.
     */
    private ElementResolver elementResolver() {
        // The resolver reads and updates this snippet's own element state, not a copy.
        return new ElementResolver() {
            @Override
            public WebElement resolve() throws Exception {
                // Runs findElement again and then returns whatever getElement holds afterwards.
                findElement();
                return getElement();
            }

            @Override
            public WebElement current() {
                return getElement();
            }

            @Override
            public String describe() {
                // Describes the element by its definition, for use in the bridge's messages or
                // logs.
                return getElementDefinition();
            }
        };
    }
}
