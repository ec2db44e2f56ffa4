package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.enter;

/**
 EnterDataOnFocusedElement class inherits the build-in EnterDataOnFocusedElement
 to fulfill Android requirement.
 */
public class EnterDataOnFocusedElement extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.enter.EnterDataOnFocusedElement {
}
