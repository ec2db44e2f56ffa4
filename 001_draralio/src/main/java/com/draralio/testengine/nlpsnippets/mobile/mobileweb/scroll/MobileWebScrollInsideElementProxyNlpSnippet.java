/*
 * Chooses a top or bottom scroll inside an element from the test data, runs the matching web
 * scroll child, and takes over its success message. It accepts only the exact values "top" and
 * "bottom". Any other value records an error and throws, and a null value fails at the switch with
 * a NullPointerException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.scroll.ScrollInsideElementToBottomNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.scroll.ScrollInsideElementToTopNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileWebScrollInsideElementProxyNlpSnippet extends ElementActionNlpSnippet {

    protected static final String FAILURE_MESSAGE = "Unable to Perform Scroll Action due to invalid selectable test data. " +
            "It accepts only top/bottom provided in the list";

    @Override
    public void execute() throws Exception {
        String status = getTestData();
        switch (status) {
            case "top":
                // execute() is called directly on the child, so its failures reach the caller
                // unchanged.
                ScrollInsideElementToTopNlpSnippet top = (ScrollInsideElementToTopNlpSnippet) initializeChildSnippet(ScrollInsideElementToTopNlpSnippet.class);
                top.execute();
                setSuccessMessage(top.getSuccessMessage());
                break;
            case "bottom":
                ScrollInsideElementToBottomNlpSnippet bottom = (ScrollInsideElementToBottomNlpSnippet) initializeChildSnippet(ScrollInsideElementToBottomNlpSnippet.class);
                bottom.execute();
                setSuccessMessage(bottom.getSuccessMessage());
                break;
            default:
                // The message is stored before throwing so that it is reported along with the
                // exception.
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
