/*
 * Mobile-web alias with no members, inheriting the common WriteCellInSpreadsheetNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.write;

public class WriteCellInSpreadsheetNlpSnippet extends com.draralio.testengine.nlpsnippets.common.WriteCellInSpreadsheetNlpSnippet {

}
