/*
 * Abstract salesforce driver base inheriting all behavior from the web driver snippet.
 */
package com.draralio.testengine.nlpsnippets.salesforce;

import lombok.extern.log4j.Log4j2;

@Log4j2
public abstract class DriverNlpSnippet extends com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet {
}
