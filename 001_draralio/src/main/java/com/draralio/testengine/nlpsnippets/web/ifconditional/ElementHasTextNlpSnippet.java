/*
 * If-condition variant that inherits all behaviour from the element text verify step.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementTextNlpSnippet;

public class ElementHasTextNlpSnippet extends VerifyElementTextNlpSnippet {
}
