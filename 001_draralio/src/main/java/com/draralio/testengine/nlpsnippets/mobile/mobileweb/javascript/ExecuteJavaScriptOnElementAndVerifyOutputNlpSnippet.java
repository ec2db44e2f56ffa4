/*
 * Declares no members; behaves exactly as
 * MobileWebExecuteJavaScriptOnElementAndVerifyOutputNlpSnippet in this package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.javascript;

public class ExecuteJavaScriptOnElementAndVerifyOutputNlpSnippet extends MobileWebExecuteJavaScriptOnElementAndVerifyOutputNlpSnippet {
}
