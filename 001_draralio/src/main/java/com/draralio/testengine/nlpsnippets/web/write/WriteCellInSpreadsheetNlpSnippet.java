/*
 * Reuses the shared spreadsheet cell writer under the web write package and adds no behaviour of
 * its own.
 */
package com.draralio.testengine.nlpsnippets.web.write;

public class WriteCellInSpreadsheetNlpSnippet extends com.draralio.testengine.nlpsnippets.common.WriteCellInSpreadsheetNlpSnippet {
}
