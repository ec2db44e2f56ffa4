/*
 * If-condition variant that reuses the text-absence verify step with no added behaviour.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.web.verify.VerifyTextAbsentNlpSnippet;

public class CurrentPageTextNotPresentNlpSnippet extends VerifyTextAbsentNlpSnippet {
}
