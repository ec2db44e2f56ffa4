/*
 * Declares no members; behaves exactly as MobileWebExecuteJavaScriptNlpSnippet in this package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.javascript;

public class ExecuteJavaScriptNlpSnippet extends MobileWebExecuteJavaScriptNlpSnippet {
}
