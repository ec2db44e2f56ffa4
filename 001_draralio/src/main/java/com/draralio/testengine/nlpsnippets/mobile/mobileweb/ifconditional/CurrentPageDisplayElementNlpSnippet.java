/*
 * Reuses VerifyElementPresentNlpSnippet unchanged under this name; it declares no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyElementPresentNlpSnippet;

public class CurrentPageDisplayElementNlpSnippet extends VerifyElementPresentNlpSnippet {
}
