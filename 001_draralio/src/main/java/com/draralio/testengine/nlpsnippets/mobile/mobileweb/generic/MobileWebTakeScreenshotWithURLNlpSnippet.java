/*
 * Does no driver work itself; it only logs that the page screenshot is handled after the test step
 * runs.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.NonDriverNLPSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileWebTakeScreenshotWithURLNlpSnippet extends NonDriverNLPSnippet {
  @Override
  protected void execute() throws Exception {
    log.info("Page screenshot is handled post test step execution.");
  }
}
