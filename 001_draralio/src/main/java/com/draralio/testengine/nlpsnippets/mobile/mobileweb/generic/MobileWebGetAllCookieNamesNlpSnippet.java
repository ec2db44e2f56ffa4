/*
 * Reads all cookies and joins their names with commas. It stores that text both as a runtime
 * variable and in the result metadata, under the name given by the test data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import java.util.stream.Collectors;

import org.openqa.selenium.Cookie;

/**
 * Stores the names of all cookies, comma separated. The runtime variable is named by the test data.
 */
public class MobileWebGetAllCookieNamesNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the cookie names \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    // Two cookies named a and b give "a,b"; with no cookies the result is an empty string.
    setActualValue(getDriver().manage().getCookies().stream().map(Cookie::getName).collect(Collectors.joining(",")));
    runtimeDataProvider.storeRuntimeVariable(getTestData(), String.valueOf(getActualValue()));
    resultMetadata.put(getTestData(), getActualValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getActualValue(), getTestData()));
  }
}
