/*
 * Desktop Windows variant of the test-suite result condition step, inheriting everything.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.after;

import com.draralio.testengine.nlpsnippets.after.IfTestSuiteResultNlpSnippet;

public class DesktopIfTestSuiteResultNlpSnippet extends IfTestSuiteResultNlpSnippet {
}
