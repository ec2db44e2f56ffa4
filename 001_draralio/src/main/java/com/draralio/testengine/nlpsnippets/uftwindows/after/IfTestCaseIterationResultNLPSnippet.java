/*
 * Reuses the shared IfTestCaseIterationResultNLPSnippet unchanged under this package.
 */
package com.draralio.testengine.nlpsnippets.uftwindows.after;

public class IfTestCaseIterationResultNLPSnippet extends com.draralio.testengine.nlpsnippets.after.IfTestCaseIterationResultNLPSnippet  {

}
