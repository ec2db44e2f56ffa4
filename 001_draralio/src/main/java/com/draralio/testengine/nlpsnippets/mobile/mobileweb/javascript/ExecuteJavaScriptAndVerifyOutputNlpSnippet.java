/*
 * Declares no members; behaves exactly as MobileWebExecuteJavaScriptAndVerifyOutputNlpSnippet in
 * this package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.javascript;

public class ExecuteJavaScriptAndVerifyOutputNlpSnippet extends MobileWebExecuteJavaScriptAndVerifyOutputNlpSnippet {

}
