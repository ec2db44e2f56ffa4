/*
 * Empty Android subclass sharing its parent's simple name, hence the fully qualified superclass;
 * all behaviour is inherited.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeTapCoordinatesSnippet extends
    com.draralio.testengine.nlpsnippets.mobile.mobilenative.tap.MobileNativeTapCoordinatesSnippet {

}
