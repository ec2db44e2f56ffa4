/*
 * Exposes VerifyCurrentURLNlpSnippet under this name with no added members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyCurrentURLNlpSnippet;

public class CurrentURLNlpSnippet extends VerifyCurrentURLNlpSnippet {
}
