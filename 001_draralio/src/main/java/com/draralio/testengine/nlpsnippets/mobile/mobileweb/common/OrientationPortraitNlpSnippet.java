/*
 * Aliases the portrait orientation step under another name, adding no behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.common;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class OrientationPortraitNlpSnippet extends MobileWebPortraitSnippet {

}
