/*
 * Exposes VerifyTextNlpSnippet under this name with no added members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyTextNlpSnippet;

public class ElementHasTextNlpSnippet extends VerifyTextNlpSnippet {
}
