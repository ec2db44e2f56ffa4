/*
 * Desktop driver base for Windows UFT steps that turns implicit-timeout setup and reset into
 * no-ops that only write a debug log line.
 */
package com.draralio.testengine.nlpsnippets.desktop.windowsUFT;

import lombok.extern.log4j.Log4j2;

@Log4j2
public abstract class DriverNlpSnippet extends com.draralio.testengine.nlpsnippets.desktop.DriverNlpSnippet {

	@Override
	protected void setImplicitTimeout() {
		log.debug("Setting implicit timeout for Windows UFT is ignored as its not applicable for Windows UFT");
	}

	@Override
	protected void resetImplicitTimeout() {
		log.debug("Resetting implicit timeout for Windows UFT is ignored as its not applicable for Windows UFT");
	}

}
