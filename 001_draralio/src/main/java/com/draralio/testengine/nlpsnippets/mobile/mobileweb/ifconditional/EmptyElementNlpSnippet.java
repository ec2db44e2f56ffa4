/*
 * Exposes VerifyValueEmptyNlpSnippet under this name with no added members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyValueEmptyNlpSnippet;

public class EmptyElementNlpSnippet extends VerifyValueEmptyNlpSnippet {

}
