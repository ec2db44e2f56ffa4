/*
 * Exposes the shared snippet unchanged under the Android write package, adding no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.write;

 public class WriteCellInSpreadsheetNlpSnippet
        extends com.draralio.testengine.nlpsnippets.common.WriteCellInSpreadsheetNlpSnippet {
}
