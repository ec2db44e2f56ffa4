/*
 * Captures the native screen as an element tree: it switches to the native context, parses the
 * page source, prunes invisible subtrees, stores the tree as the result and fills in xpaths.
 */
package com.draralio.testengine.nlpsnippets.mobile.recorder.pagesource;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class NativePageElementsNlpSnippet extends PageElementsNlpSnippet {

  protected NativePageElementsNlpSnippet(Platform platform, RemoteWebDriver driver) {
    super(platform, driver);
  }

  @Override
  protected void execute() throws Exception {
    MobileElement rootElement = getNativeRootMobileElement();
    // Pruning runs before setActualValue, so the stored tree leaves out fully hidden subtrees.
    pruneFullyInvisibleSubtrees(rootElement);
    setActualValue(rootElement);
    populateXpath(rootElement);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
