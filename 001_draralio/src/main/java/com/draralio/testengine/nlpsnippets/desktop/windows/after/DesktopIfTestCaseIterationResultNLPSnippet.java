/*
 * Desktop Windows variant of the test-case-iteration result condition step, inheriting all
 * behavior.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.after;

import com.draralio.testengine.nlpsnippets.after.IfTestCaseIterationResultNLPSnippet;

public class DesktopIfTestCaseIterationResultNLPSnippet extends IfTestCaseIterationResultNLPSnippet {
}
