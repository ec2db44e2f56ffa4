/*
 * Offers the element-text check as an IF-condition snippet, with no change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifyElementTextNlpSnippet;

public class ElementHasTextNlpSnippet extends VerifyElementTextNlpSnippet {


}
