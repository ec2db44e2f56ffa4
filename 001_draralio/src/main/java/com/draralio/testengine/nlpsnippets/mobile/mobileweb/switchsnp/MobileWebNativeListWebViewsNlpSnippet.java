/*
 * Reads the driver's context handles, drops the NATIVE_APP and WEBVIEW_chrome entries, and reports
 * what is left as both the actual value and the success message. execute fills the contexts field
 * that the message is then formatted from. On a WebDriverException, the inherited handler runs
 * first and its message is then replaced with a fixed failure text.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.model.WebViewContext;

import java.util.Set;

import org.openqa.selenium.WebDriverException;

public class MobileWebNativeListWebViewsNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully Listed all WebView Contexts.<br>All Available WebView Contexts: <b>%s</b>";
  private static final String SUCCESS_MESSAGE_EMPTY = "There are no WebView Contexts available.";
  private static final String FAILURE_MESSAGE = "Failed to List WebView Contexts";
  Set<WebViewContext> contexts = null;

  @Override
  public void execute() throws Exception {
    contexts = getContextHandles();
    // With fewer than two handles, the lookup is retried once after a two-second pause, and the
    // second result is kept whatever its size.
    if(contexts.size()<2){
      Thread.sleep(2000);
      contexts = getContextHandles();
    }
    // The removals run before setActualValue and the emptiness check, so both of them see the set
    // without these two ids.
    removeContextById(contexts,"NATIVE_APP");
    removeContextById(contexts,"WEBVIEW_chrome");
    setActualValue(contexts);
    if(contexts.isEmpty()){
      setSuccessMessage(SUCCESS_MESSAGE_EMPTY);
    }else{
      setSuccessMessage(String.format(SUCCESS_MESSAGE,contexts));
    }
  }

  @Override
  public void handleException(Exception e) {
    super.handleException(e);
    if (e instanceof WebDriverException) {
      setErrorMessage(FAILURE_MESSAGE);
    }
  }
}
