/*
 * Reuses the tap-then-type behaviour of EnterDataOnFocusedElement unchanged, under a second class
 * name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.enter.ocr;

public class SendKeysNlpSnippet extends EnterDataOnFocusedElement {

}
