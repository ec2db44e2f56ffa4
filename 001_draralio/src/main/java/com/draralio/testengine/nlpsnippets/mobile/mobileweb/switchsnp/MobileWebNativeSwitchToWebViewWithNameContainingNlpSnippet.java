/*
 * Switches the driver to the first context whose id contains the test data, ignoring case, and
 * then reports that context together with the rest of the handles. The starting context and the
 * handle set are kept in fields so that the exception handler can show both in its failure
 * message. That message is used only for a WebDriverException, after the inherited handling has
 * run.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.model.WebViewContext;

import java.util.Set;

import org.openqa.selenium.WebDriverException;

public class MobileWebNativeSwitchToWebViewWithNameContainingNlpSnippet extends DriverNlpSnippet  {
  private static final String SUCCESS_MESSAGE = "Successfully switched to WebView context <b>\"%s\"</b>.<br>All Available WebView contexts: <b>%s</b>";
  private static final String FAILURE_MESSAGE = "WebView context with name containing <b>\"%s\"</b> is not available.<br>Available WebView context names:%s<br>Current WebView Context:%s";
  Set<WebViewContext> contexts = null;
  String currentContext=null;
  @Override
  protected void execute() throws Exception{
    // This is read before any switch, so a failure message still shows which context the driver
    // was in.
    currentContext=getCurrentContext();
    contexts = getContextHandles();
    if(contexts.size()<2){
      Thread.sleep(2000);
      contexts = getContextHandles();
    }
    String contextName=null;
    // Both sides are upper-cased, which makes the match case-insensitive: test data "chrome"
    // matches the id "WEBVIEW_chrome" because "WEBVIEW_CHROME" contains "CHROME".
    String testDataValue = getTestData().toUpperCase();
    for (WebViewContext context : contexts){
      if(context!=null) {
        if (context.getId().toUpperCase().contains(testDataValue)) {
          contextName = context.getId();
          break;
        }
      }
    }
    // When no id matches, contextName is still null at this point, and the call is made anyway.
    context(contextName);
    // The removals come after the switch, so these two ids can still be chosen above but are left
    // out of the reported list.
    removeContextById(contexts,"NATIVE_APP");
    removeContextById(contexts,"WEBVIEW_chrome");
    setSuccessMessage(String.format(SUCCESS_MESSAGE,contextName,contexts));
  }
  @Override
  public void handleException(Exception e) {
    super.handleException(e);
    if (e instanceof WebDriverException) {
      setErrorMessage(String.format(FAILURE_MESSAGE, getTestDataMaskResult(),contexts,currentContext));

    }
  }
}
