/*
 * Reuses the shared native scan-image step unchanged under the iOS package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.scan;

public class ScanImageNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.scan.ScanImageNlpSnippet {
}
