package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap.ocr.DoubleTapOnElementNlpSnippet;

/**
 * Adds no behaviour of its own; it exposes the OCR double tap under the double click name.
 */
public class DoubleClickSnippet extends DoubleTapOnElementNlpSnippet {}
