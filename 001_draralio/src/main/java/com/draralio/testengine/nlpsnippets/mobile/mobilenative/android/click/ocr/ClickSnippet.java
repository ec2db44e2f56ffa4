package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap.ocr.TapOnElement;

/**
 * Adds no behaviour of its own; it exposes the OCR tap under the click name.
 */
public class ClickSnippet extends TapOnElement {}
