/*
 * Chooses the page-elements snippet: the native one when no web view is named or the name is
 * NATIVE_APP, otherwise a web-view snippet bound to that view and window title.
 */
package com.draralio.testengine.nlpsnippets.mobile.recorder.pagesource;

import com.draralio.testengine.entity.Platform;

import org.openqa.selenium.remote.RemoteWebDriver;

public class PageElementsNlpSnippetFactory {
  public static PageElementsNlpSnippet getSnippet(Platform platform, RemoteWebDriver driver) {
    // Passing null for both names means this overload always yields the native snippet.
    return getSnippet(platform, driver, null, null);
  }

  public static PageElementsNlpSnippet getSnippet(Platform platform, RemoteWebDriver driver, String webViewName, String windowHandleTitle) {
    if (webViewName == null || webViewName.equals("NATIVE_APP")) {
      return new NativePageElementsNlpSnippet(platform, driver);
    } else {
      return new WebViewPageElementsNlpSnippet(platform, driver, webViewName, windowHandleTitle);
    }
  }
}
