/*
 * If-condition variant that inherits all behaviour from the attribute value verify step.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.web.verify.VerifyAttributeValueNlpSnippet;

public class ElementHasAttributeValueNlpSnippet extends VerifyAttributeValueNlpSnippet {
}
