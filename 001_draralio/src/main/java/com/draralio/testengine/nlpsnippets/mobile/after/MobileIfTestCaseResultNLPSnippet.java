/*
 * Mobile variant of the test case result conditional step, inheriting everything.
 */
package com.draralio.testengine.nlpsnippets.mobile.after;

import com.draralio.testengine.nlpsnippets.after.IfTestCaseResultNLPSnippet;

public class MobileIfTestCaseResultNLPSnippet extends IfTestCaseResultNLPSnippet {

}
