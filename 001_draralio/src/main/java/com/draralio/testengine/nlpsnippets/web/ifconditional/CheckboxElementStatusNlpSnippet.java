/*
 * If-condition variant for checkbox status that inherits all behaviour from the element proxy
 * verify step.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementProxyNlpSnippet;

public class CheckboxElementStatusNlpSnippet extends VerifyElementProxyNlpSnippet {
}
