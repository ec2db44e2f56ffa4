/*
 * Overrides the inherited dispatch so that "top" and "bottom" resolve to the same-package scroll
 * classes instead of the web ones, and each child is started with run() rather than execute(). It
 * reuses the inherited FAILURE_MESSAGE for any other value.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import com.draralio.testengine.exceptions.TestEngineException;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ScrollInsideElementProxyNlpSnippet extends MobileScrollInsideElementProxyNlpSnippet {

    @Override
    public void execute() throws Exception {
        String status = getTestData();
        switch (status) {
            case "top":
                ScrollInsideElementToTopNlpSnippet top = (ScrollInsideElementToTopNlpSnippet) initializeChildSnippet(ScrollInsideElementToTopNlpSnippet.class);
                top.run();
                setSuccessMessage(top.getSuccessMessage());
                break;
            case "bottom":
                ScrollInsideElementToBottomNlpSnippet bottom = (ScrollInsideElementToBottomNlpSnippet) initializeChildSnippet(ScrollInsideElementToBottomNlpSnippet.class);
                bottom.run();
                setSuccessMessage(bottom.getSuccessMessage());
                break;
            default:
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
