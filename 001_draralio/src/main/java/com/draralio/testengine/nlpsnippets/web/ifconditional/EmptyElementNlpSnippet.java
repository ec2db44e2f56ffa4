/*
 * If-condition variant that inherits the empty-value verify step unchanged.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.web.verify.VerifyValueEmptyNlpSnippet;

public class EmptyElementNlpSnippet extends VerifyValueEmptyNlpSnippet {
}
