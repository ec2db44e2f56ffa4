/*
 * A Windows-package subtype of the desktop DriverNlpSnippet that adds only a logger.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows;

import lombok.extern.log4j.Log4j2;

@Log4j2
public abstract class DriverNlpSnippet extends com.draralio.testengine.nlpsnippets.desktop.DriverNlpSnippet {}
