/*
 * Finds an iOS element, then asks XCUITest's mobile: scroll script to bring it into view by
 * passing the element's remote id.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.scroll;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import java.util.Map;

import org.openqa.selenium.remote.RemoteWebElement;

/**
 * Scrolls until the element is visible, through XCUITest mobile: scroll.
 */
public class ScrollToElementNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully scrolled to the given element.";

  @Override
  protected void execute() throws Exception {
    findElement();
    // The cast to RemoteWebElement exposes getId(), which is the id the elementId argument needs.
    // toVisible true scrolls until the element is visible.
    getDriver().executeScript("mobile: scroll", Map.of("elementId", ((RemoteWebElement) getElement()).getId(), "toVisible", true));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
