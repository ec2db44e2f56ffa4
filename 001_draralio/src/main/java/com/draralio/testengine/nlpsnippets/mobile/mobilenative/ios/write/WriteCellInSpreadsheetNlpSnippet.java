/*
 * Reuses the common spreadsheet cell write step unchanged for iOS native tests.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.write;

public class WriteCellInSpreadsheetNlpSnippet extends  com.draralio.testengine.nlpsnippets.common.WriteCellInSpreadsheetNlpSnippet {
}
