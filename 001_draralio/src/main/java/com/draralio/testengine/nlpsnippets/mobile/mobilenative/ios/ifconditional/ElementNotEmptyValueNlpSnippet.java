/*
 * Offers the value-not-empty check as an IF-condition snippet, with no change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifyValueNotEmptyNlpSnippet;

public class ElementNotEmptyValueNlpSnippet extends VerifyValueNotEmptyNlpSnippet {

}
