/*
 * Mobile variant of the iteration-result conditional step, inheriting its behaviour unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.after;

import com.draralio.testengine.nlpsnippets.after.IfTestCaseIterationResultNLPSnippet;

public class MobileIfTestCaseIterationResultNLPSnippet extends IfTestCaseIterationResultNLPSnippet {

}
