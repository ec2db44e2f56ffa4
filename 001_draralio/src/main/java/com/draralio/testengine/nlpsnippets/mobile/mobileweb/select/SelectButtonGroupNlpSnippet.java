/*
 * Alias that adds nothing to MobileWebSelectElementByLabelContainingInButtonGroupNlpSnippet and
 * inherits all its behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

public class SelectButtonGroupNlpSnippet extends MobileWebSelectElementByLabelContainingInButtonGroupNlpSnippet {

}
