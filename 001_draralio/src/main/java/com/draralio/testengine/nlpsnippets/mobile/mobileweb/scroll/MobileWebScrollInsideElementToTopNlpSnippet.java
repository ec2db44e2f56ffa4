/*
 * Locates the element and resets its inner scroll offset to the top-left corner without scrolling
 * the page.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Scrolls the element's own content back to its start.
 */
public class MobileWebScrollInsideElementToTopNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully scrolled inside an element to top. ";

  @Override
  protected void execute() throws Exception {
    findElement();
    // scrollTo(0,0) on arguments[0] acts on the element's own content, not the window.
    getDriver().executeScript("arguments[0].scrollTo(0,0);", getElement());
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
