/*
 * Overrides the parent's execute so that the same three key names dispatch to the native iOS key
 * snippets rather than the mobile-web ones. It reuses the parent's FAILURE_MESSAGE for unknown
 * keys.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey;

import com.draralio.testengine.exceptions.TestEngineException;

public class PressIOSKeyProxyNlpSnippet extends PressMobileIosKeyProxyNlpSnippet {
    @Override
    public void execute() throws Exception {
        String key = this.getTestData();
        // Cases are matched exactly and case-sensitively. A null key makes the String switch throw
        // NullPointerException before any case runs.
        switch (key) {
            case "space":
                // The child's success message is copied only after its run returns.
                PressSpaceKeyNlpSnippet space = (PressSpaceKeyNlpSnippet) initializeChildSnippet(PressSpaceKeyNlpSnippet.class);
                space.run();
                setSuccessMessage(space.getSuccessMessage());
                break;
            case "enter":
                PressEnterKeyNlpSnippet enter = (PressEnterKeyNlpSnippet) initializeChildSnippet(PressEnterKeyNlpSnippet.class);
                enter.run();
                setSuccessMessage(enter.getSuccessMessage());
                break;
            case "backspace":
                PressBackSpaceKeyNlpSnippet backSpace = (PressBackSpaceKeyNlpSnippet) initializeChildSnippet(PressBackSpaceKeyNlpSnippet.class);
                backSpace.run();
                setSuccessMessage(backSpace.getSuccessMessage());
                break;
            default:
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
