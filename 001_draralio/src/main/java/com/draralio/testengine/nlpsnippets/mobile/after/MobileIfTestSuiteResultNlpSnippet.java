/*
 * Mobile variant of the suite result conditional step, inheriting everything unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.after;

import com.draralio.testengine.nlpsnippets.after.IfTestSuiteResultNlpSnippet;

public class MobileIfTestSuiteResultNlpSnippet extends IfTestSuiteResultNlpSnippet {

}
