/*
 * Dispatches a press-key step on its test data. Each accepted value creates the matching child
 * snippet through initializeChildSnippet, runs it and copies the child's success message onto this
 * snippet. The proxy therefore reports the child's own wording. Any other value sets an error
 * message and throws TestEngineException, so no key is pressed.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.press;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap.TapOnSearchInKeyboardNlpSnippet;

public class PressMobileNativeKeyProxyNlpSnippet extends DriverNlpSnippet {
    protected static final String FAILURE_MESSAGE = "Unable to Perform Press Key Action due to invalid selectable test data. It accepts only "
            + "space/enter/backspace provided in the list";

    @Override
    public void execute() throws Exception {
        String key = getTestData();
        // Matching is exact and case-sensitive, so "Enter" or " space" fall through to default.
        // Null test data would make the string switch throw NullPointerException.
        switch (key){
            case "space":
                MobileNativePressSpaceNlpSnippet space = (MobileNativePressSpaceNlpSnippet) initializeChildSnippet(MobileNativePressSpaceNlpSnippet.class);
                space.run();
                setSuccessMessage(space.getSuccessMessage());
                break;
            case "enter":
                MobileNativePressEnterNlpSnippet enter = (MobileNativePressEnterNlpSnippet) initializeChildSnippet(MobileNativePressEnterNlpSnippet.class);
                enter.run();
                setSuccessMessage(enter.getSuccessMessage());
                break;
            case "backspace":
                MobileNativePressBackSpaceNlpSnippet backSpace = (MobileNativePressBackSpaceNlpSnippet) initializeChildSnippet(MobileNativePressBackSpaceNlpSnippet.class);
                backSpace.run();
                setSuccessMessage(backSpace.getSuccessMessage());
                break;
            case "search":
                // The search value is served by a tap snippet from the tap package rather than a
                // key event.
                TapOnSearchInKeyboardNlpSnippet available = (TapOnSearchInKeyboardNlpSnippet) initializeChildSnippet(TapOnSearchInKeyboardNlpSnippet.class);
                available.run();
                setSuccessMessage(available.getSuccessMessage());
                break;
            default:
                // The error message is recorded before the throw, so it is available even though
                // execute ends abnormally.
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
       }
    }
}
