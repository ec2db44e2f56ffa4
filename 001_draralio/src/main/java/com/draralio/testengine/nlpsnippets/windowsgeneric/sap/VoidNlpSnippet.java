/*
 * Reuses the generic windowsgeneric VoidNlpSnippet unchanged under the sap package, adding no
 * members.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.sap;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class VoidNlpSnippet extends com.draralio.testengine.nlpsnippets.windowsgeneric.VoidNlpSnippet {

}
