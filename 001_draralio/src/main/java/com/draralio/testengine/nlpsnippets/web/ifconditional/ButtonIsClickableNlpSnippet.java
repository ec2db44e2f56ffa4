/*
 * If-condition variant that inherits the clickable-button verify step with no added behaviour.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.web.verify.VerifyButtonIsClickableNlpSnippet;

public class ButtonIsClickableNlpSnippet extends VerifyButtonIsClickableNlpSnippet {
}
