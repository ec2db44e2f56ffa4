/*
 * Runs the Android enter step. It finds the element, then builds an AndroidEnterActionBridge whose
 * ElementResolver is backed by this snippet's own lookup. The string the bridge returns becomes
 * the step's success message. The step reports MOBILE_ENTER as its smart action and gives a fixed
 * smart success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic;

import com.draralio.smart.v2.android.tap.reliabletap.ElementResolver;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.SmartAndroidNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.enter.AndroidEnterActionBridge;
import com.draralio.testengine.smartexecution.model.SmartAction;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;

/**
 AppSendKeysNlpSnippet class inherits the Smart Snippet
 SmartAndroidNlpSnippet to fulfill Android requirement.
 */
@Log4j2
public class AppSendKeysNlpSnippet extends SmartAndroidNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered the value";

    @Override
    protected SmartAction action() {
        return SmartAction.MOBILE_ENTER;
    }

    @Override
    protected String smartSuccessMessage() {
        return SUCCESS_MESSAGE;
    }

    public void execute() throws Exception {
        // The element must be found before the bridge runs, because the standard path types into
        // current() and does not search.
        findElement();
        setSuccessMessage(enterBridge().perform());
    }

    /**
     * Passes both the raw and the masked test data, so the bridge can type one and report the
     * other.
     */
    private AndroidEnterActionBridge enterBridge() {
        return new AndroidEnterActionBridge(getDriver(), elementResolver(), getTestData(),
                getTestDataMaskResult(), smartActionsEnabled, advancedSmartActionsEnabled);
    }

    /**
     * resolve() runs findElement again to get a fresh element, current() returns the last one
     * found without searching, and describe() gives the element definition for messages.
     */
    private ElementResolver elementResolver() {
        return new ElementResolver() {
            @Override
            public WebElement resolve() throws Exception {
                findElement();
                return getElement();
            }

            @Override
            public WebElement current() {
                return getElement();
            }

            @Override
            public String describe() {
                return getElementDefinition();
            }
        };
    }
}
