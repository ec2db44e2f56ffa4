/*
 * Offers the attribute-value check as an IF-condition snippet, with no change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifyAttributeValueNlpSnippet;

public class ElementHasAttributeValueNlpSnippet extends VerifyAttributeValueNlpSnippet {

}
