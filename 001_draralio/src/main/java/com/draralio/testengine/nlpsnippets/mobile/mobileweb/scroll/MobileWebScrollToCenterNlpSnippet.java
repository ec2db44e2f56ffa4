/*
 * Reuses its parent's behaviour unchanged under this snippet name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileWebScrollToCenterNlpSnippet extends MobileWebScrollToCenterSnippet {
}
