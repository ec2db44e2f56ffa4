package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import lombok.extern.log4j.Log4j2;

/**
 * Inherits the window offset scroll unchanged.
 */
@Log4j2
public class MobileWebScrollWindowToOffsetNlpSnippet extends MobileScrollWindowToOffsetNlpSnippet {
}
