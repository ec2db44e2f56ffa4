/*
 * Inherits the element offset scroll unchanged and adds no behaviour of its own.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileWebScrollInsideElementToOffsetNlpSnippet extends MobileScrollInsideElementToOffsetNlpSnippet {
}
