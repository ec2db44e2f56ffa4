/*
 * Looks up the cookie named by the test data and fails if it is missing. It stores the cookie's
 * value in the runtime variable named by test-data1 and also records it in the result metadata.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.Cookie;

/**
 * Stores the value of the cookie named in the test data in the runtime variable named by test-data1.
 */
public class MobileWebGetValueOfCookieUsingTestDataNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the value of cookie \"%s\" in the runtime variable <b>%s</b>";
  private static final String FAILURE_MESSAGE = "There is no cookie named <b>\"%s\"</b>";

  @Override
  protected void execute() throws Exception {
    // The lookup gives null for an unknown name; assertNotNull turns that into a step failure that
    // shows the masked name, and otherwise returns the cookie.
    Cookie cookie = StepAssert.assertNotNull(getDriver().manage().getCookieNamed(getTestData()), String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
    String variable = getTestData("test-data1");
    setActualValue(cookie.getValue());
    runtimeDataProvider.storeRuntimeVariable(variable, cookie.getValue());
    resultMetadata.put(variable, cookie.getValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), variable));
  }
}
