/*
 * Declares no members; behaves exactly as MobileWebPressEnterSnippet and is the child run for
 * "enter".
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.press;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class WebPressEnterNlpSnippet extends MobileWebPressEnterSnippet {

}
