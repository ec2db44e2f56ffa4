/*
 * Turns a "top" or "bottom" test-data value into a scroll inside an element by handing the work to
 * a web scroll child snippet, then reports that child's success message as its own. Matching is
 * exact and case-sensitive, so a value such as "Top" falls to the error branch. A null value makes
 * the switch throw a NullPointerException before any message is set.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.scroll.ScrollInsideElementToBottomNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.scroll.ScrollInsideElementToTopNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileScrollInsideElementProxyNlpSnippet extends ElementActionNlpSnippet {

    /**
     * Protected so that subclasses in this package can report the same text.
     */
    protected static final String FAILURE_MESSAGE = "Unable to Perform Scroll Action due to invalid selectable test data. " +
            "It accepts only top/bottom provided in the list";

    @Override
    public void execute() throws Exception {
        String status = getTestData();
        switch (status) {
            case "top":
                // The child is run through execute() inside this call, so any exception it throws
                // passes straight out of this proxy.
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
               // The error message is recorded before the throw, so the snippet and the exception
               // carry the same text.
               setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
