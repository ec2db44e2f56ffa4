/*
 * Does no browser work: execute only logs that the page screenshot is handled after the test step
 * runs, so this step always succeeds.
 */
package com.draralio.testengine.nlpsnippets.web.generic;

import com.draralio.testengine.nlpsnippets.NonDriverNLPSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class TakeScreenshotWithURLNlpSnippet extends NonDriverNLPSnippet {

    @Override
    protected void execute() throws Exception {
        log.info("Page screenshot is handled post test step execution.");
    }

}
