/*
 * If-condition variant that reuses the current URL verify step unchanged.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.web.verify.VerifyCurrentUrlNlpSnippet;

public class CurrentURLNlpSnippet extends VerifyCurrentUrlNlpSnippet {
}
