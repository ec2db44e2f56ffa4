/*
 * Alias that adds nothing to MobileWebSelectElementByIndexInButtonGroupNlpSnippet and inherits all
 * its behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

public class SelectButtonGroupIndexNlpSnippet extends MobileWebSelectElementByIndexInButtonGroupNlpSnippet {


}
