/*
 * Builds an element-with-text locator from the test data, clicks the element it resolves to, and
 * reports a fixed success text.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.tap;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

public class MobileWebClickOnElementWithTextNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully executed click action.";
  private static final String FAILURE_MESSAGE = "Unable to click on the element with text <b>\"%s\"</b>. Please verify the element is present with given test data.";

  @Override
  protected void execute() throws Exception {
    // The dynamic locator is built first, and click then refers to the element by the
    // "ui-identifier" key.
    constructElementWithDynamicLocator(DynamicLocatorTypes.ELEMENT_WITH_TEXT);
    click("ui-identifier", true);
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    // The inherited handler runs first, and then the text-specific message with the masked test
    // data goes to the dynamic-locator update.
    updateErrorMessageForDynamicLocatorTypes(e,String.format(FAILURE_MESSAGE,getTestDataMaskResult()));
  }
}
