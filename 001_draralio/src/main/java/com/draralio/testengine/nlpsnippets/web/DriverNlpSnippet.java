/*
 * Web-specific base for driver-level NLP snippets, adding only Log4j2 logging.
 */
package com.draralio.testengine.nlpsnippets.web;

import lombok.extern.log4j.Log4j2;

@Log4j2
public abstract class DriverNlpSnippet extends com.draralio.testengine.nlpsnippets.DriverNlpSnippet {

}
