/*
 * Scrolls to the element located by the "ui-identifier" entry and sets the fixed success message
 * only if that call returns normally.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

public class MobileWebScrollToElementNlpSnippet extends ElementActionNlpSnippet {

	@Override
	protected void execute() throws Exception {
		scrollToElement("ui-identifier");
		setSuccessMessage("Successfully scrolled to element");
	}
}
