/*
 * Turns a selectable key name from test data into a mobile-web key press. It builds the matching
 * child snippet through initializeChildSnippet, runs it, and takes over that child's success
 * message. Any other key records an error and ends the step with TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.press.WebPressBackSpaceNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.press.WebPressEnterNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.press.WebPressSpaceNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.MobileWebVerifyElementProxyNlpSnippet;

public class PressMobileIosKeyProxyNlpSnippet extends MobileWebVerifyElementProxyNlpSnippet {
    /**
     * Protected so that the native iOS subclass reports unknown keys with the same text.
     */
    protected static final String FAILURE_MESSAGE = "Unable to Perform Press Key Action due to invalid selectable test data. It accepts only space/enter/backspace provided in the list";


    @Override
    public void execute() throws Exception {
        String key = this.getTestData();
        // Only "space", "enter" and "backspace" are accepted, compared exactly.
        switch (key) {
            case "space":
                // The cast relies on initializeChildSnippet returning an instance of the class
                // passed in.
                WebPressSpaceNlpSnippet space = (WebPressSpaceNlpSnippet) initializeChildSnippet(WebPressSpaceNlpSnippet.class);
                space.run();
                setSuccessMessage(space.getSuccessMessage());
                break;
            case "enter":
                WebPressEnterNlpSnippet enter = (WebPressEnterNlpSnippet) initializeChildSnippet(WebPressEnterNlpSnippet.class);
                enter.run();
                setSuccessMessage(enter.getSuccessMessage());
                break;
            case "backspace":
                WebPressBackSpaceNlpSnippet backSpace = (WebPressBackSpaceNlpSnippet) initializeChildSnippet(WebPressBackSpaceNlpSnippet.class);
                backSpace.run();
                setSuccessMessage(backSpace.getSuccessMessage());
                break;
            default:
                // The error message is set before throwing, so it is recorded even though execute
                // exits through the exception.
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }


}
