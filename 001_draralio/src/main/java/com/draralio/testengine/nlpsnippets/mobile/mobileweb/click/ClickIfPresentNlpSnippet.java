/*
 * Aliases the mobile web click-if-displayed step, adding no behavior of its own.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.click;

public class ClickIfPresentNlpSnippet extends MobileWebClickIfDisplayedNlpSnippet {

}
