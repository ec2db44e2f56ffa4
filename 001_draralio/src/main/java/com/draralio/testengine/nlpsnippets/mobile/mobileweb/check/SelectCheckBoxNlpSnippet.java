/*
 * Checks a checkbox by delegating the whole step to the inherited check() method.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.check;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SelectCheckBoxNlpSnippet extends MobileWebCheckBoxNlpSnippet {
  @Override
  public void execute() throws Exception {
    check();
  }
}
