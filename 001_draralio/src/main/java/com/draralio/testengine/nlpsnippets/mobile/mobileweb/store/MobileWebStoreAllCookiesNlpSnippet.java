/*
 * Joins all session cookies into one name=value text and saves it as a runtime variable and in the
 * result metadata, both keyed by the test data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import java.util.stream.Collectors;

/**
 * Stores all cookies as name=value pairs separated by "; ". The runtime variable is named by the test data.
 */
public class MobileWebStoreAllCookiesNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the cookies \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    // Cookies a=1 and b=2 give "a=1; b=2" in the set's iteration order; with no cookies the stored
    // value is an empty string.
    setActualValue(getDriver().manage().getCookies().stream().map(c -> c.getName() + "=" + c.getValue()).collect(Collectors.joining("; ")));
    runtimeDataProvider.storeRuntimeVariable(getTestData(), String.valueOf(getActualValue()));
    resultMetadata.put(getTestData(), getActualValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getActualValue(), getTestData()));
  }
}
