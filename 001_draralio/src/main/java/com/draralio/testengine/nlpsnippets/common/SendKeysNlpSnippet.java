/*
 * Types the step's test data into a located element. execute finds the element, sends the keys in
 * a call timed under "Send keys", then reports success using the masked form of the data.
 */
package com.draralio.testengine.nlpsnippets.common;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.nlpsnippets.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.ElementNotInteractableException;

@Log4j2
public class SendKeysNlpSnippet extends ElementNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\"";

  @Override
  public void execute() throws Exception {
    // findElement must run first, because sendKeys reads the stored element through getElement.
    findElement();
    sendKeys();
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }

  @TimeIt(key = "Send keys")
  private void sendKeys() throws ElementNotInteractableException {
    try{
      getElement().sendKeys(getTestData());
    }catch (ElementNotInteractableException e){
      log.error("ElementNotInteractableException during sendKeys: {}", e.getMessage(), e);
      throw e;
    }
  }
}
