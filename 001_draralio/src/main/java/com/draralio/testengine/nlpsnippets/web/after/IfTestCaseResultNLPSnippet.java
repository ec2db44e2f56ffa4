/*
 * Web-package variant adding nothing to the same-named class in the shared after package.
 */
package com.draralio.testengine.nlpsnippets.web.after;

public class IfTestCaseResultNLPSnippet extends com.draralio.testengine.nlpsnippets.after.IfTestCaseResultNLPSnippet { }
