/*
 * Overrides execute so that the step does nothing except call the inherited navigateToUrl().
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class NavigateToNlpSnippet extends MobileWebNavigateToNlpSnippet {
  @Override
  protected void execute() throws Exception {
    navigateToUrl();
  }
}
