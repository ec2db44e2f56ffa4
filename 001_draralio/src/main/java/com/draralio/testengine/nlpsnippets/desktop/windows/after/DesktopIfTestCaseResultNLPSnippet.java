/*
 * Desktop Windows variant of the test-case result condition step, unchanged.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.after;

import com.draralio.testengine.nlpsnippets.after.IfTestCaseResultNLPSnippet;

public class DesktopIfTestCaseResultNLPSnippet extends IfTestCaseResultNLPSnippet {
}
