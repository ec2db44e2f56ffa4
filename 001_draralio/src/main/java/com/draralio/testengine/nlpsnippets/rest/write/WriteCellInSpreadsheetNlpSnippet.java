/*
 * Makes the common spreadsheet cell-write step available under rest unchanged.
 */
package com.draralio.testengine.nlpsnippets.rest.write;

public class WriteCellInSpreadsheetNlpSnippet extends com.draralio.testengine.nlpsnippets.common.WriteCellInSpreadsheetNlpSnippet {
}
