package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Scrolls the page so the element sits in the middle of the view.
 */
public class MobileWebScrollToCenterSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully scrolled the element to the center";

  @Override
  protected void execute() throws Exception {
    findElement();
    getDriver().executeScript("arguments[0].scrollIntoView({block: 'center', inline: 'center'});", getElement());
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
