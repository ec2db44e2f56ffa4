/*
 * Declares no members; behaves exactly as MobileWebExecuteJavaScriptOnElementNlpSnippet in this
 * package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.javascript;

public class ExecuteJavaScriptOnElementNlpSnippet extends MobileWebExecuteJavaScriptOnElementNlpSnippet {
}
