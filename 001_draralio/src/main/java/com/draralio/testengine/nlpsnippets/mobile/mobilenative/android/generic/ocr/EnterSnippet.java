/*
 * Adds nothing to EnterDataOnFocusedElement, so its behaviour runs unchanged under this name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.enter.ocr.EnterDataOnFocusedElement;

public class EnterSnippet extends EnterDataOnFocusedElement {
}
