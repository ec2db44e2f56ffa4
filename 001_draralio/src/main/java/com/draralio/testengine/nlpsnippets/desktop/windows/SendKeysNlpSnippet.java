/*
 * Finds the element, clicks it, and then types the test data into it. The success message shows
 * the masked test data rather than the raw value, together with the locator type and definition.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows;

public class SendKeysNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully sent keys \"%s\" to the element corresponding to the locator type \"%s\" and locator \"%s\"";

  @Override
  protected void execute() throws Exception {
    findElement();
    getElement().click();
    getElement().sendKeys(getTestData());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), getFindByType(), getElementDefinition()));
  }
}
