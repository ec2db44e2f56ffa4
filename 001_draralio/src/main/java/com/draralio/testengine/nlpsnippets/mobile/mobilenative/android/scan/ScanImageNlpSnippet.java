/*
 * Inherits the mobile-native ScanImageNlpSnippet unchanged and exposes it under the Android scan
 * package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.scan;

public class ScanImageNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.scan.ScanImageNlpSnippet {
}
