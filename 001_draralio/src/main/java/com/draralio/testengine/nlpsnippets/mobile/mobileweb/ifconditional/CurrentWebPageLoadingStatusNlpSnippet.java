/*
 * Inherits MobileWebCurrentWebPageLoadingStatusNlpSnippet unchanged; Lombok adds a logger field.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class CurrentWebPageLoadingStatusNlpSnippet extends MobileWebCurrentWebPageLoadingStatusNlpSnippet {
}
