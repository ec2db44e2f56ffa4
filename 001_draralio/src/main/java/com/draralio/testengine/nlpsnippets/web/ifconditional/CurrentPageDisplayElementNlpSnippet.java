/*
 * If-condition variant that reuses the element presence verify step, adding nothing of its own.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementPresenceNlpSnippet;

public class CurrentPageDisplayElementNlpSnippet extends VerifyElementPresenceNlpSnippet {
}
