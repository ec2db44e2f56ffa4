/*
 * Reuses the common wait step unchanged within this Windows snippet package.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class WaitNlpSnippet extends com.draralio.testengine.nlpsnippets.common.WaitNlpSnippet {
}
