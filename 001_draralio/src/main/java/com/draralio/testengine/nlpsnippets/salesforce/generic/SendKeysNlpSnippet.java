/*
 * Types the test data into a located element and reports the value from getTestDataMaskResult. The
 * element is clicked first unless its ui-identifier properties put it inside a host element.
 */
package com.draralio.testengine.nlpsnippets.salesforce.generic;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.nlpsnippets.salesforce.ElementActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SendKeysNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\"";

  @Override
  public void execute() throws Exception {
    findElement();
    ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity("ui-identifier");
    if (!isInsideHostElement(elementPropertiesEntity)) {
      click("ui-identifier", true);
    }
    sendKeys();
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }

  @TimeIt(key = "Send keys")
  private void sendKeys() {
    // sendKeys adds to any text already in the field; nothing here clears it first.
    getElement().sendKeys(getTestData());
  }
}
