/*
 * Adds only a Lombok Log4j2 logger to MobileWebWaitUntilElementIsSelectedNlpSnippet's inherited
 * behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class WaitUntilElementIsSelectedNlpSnippet extends MobileWebWaitUntilElementIsSelectedNlpSnippet {

}
