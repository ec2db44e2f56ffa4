/*
 * Desktop-package subclass of the common spreadsheet cell-writing step, adding no behavior of its
 * own.
 */
package com.draralio.testengine.nlpsnippets.desktop.write;

public class WriteCellInSpreadsheetNlpSnippet extends com.draralio.testengine.nlpsnippets.common.WriteCellInSpreadsheetNlpSnippet {
}
