/*
 * Alias that adds nothing to MobileWebSelectElementByLabelInRadioButtonGroupNlpSnippet, so all its
 * behavior comes from that class.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

public class SelectRadioButtonGroupSnippet extends MobileWebSelectElementByLabelInRadioButtonGroupNlpSnippet {
}
