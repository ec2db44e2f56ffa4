/*
 * Uses the shared enter-on-focused-element step for iOS unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.enter;

public class EnterDataOnFocusedElement extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.enter.EnterDataOnFocusedElement {
}
