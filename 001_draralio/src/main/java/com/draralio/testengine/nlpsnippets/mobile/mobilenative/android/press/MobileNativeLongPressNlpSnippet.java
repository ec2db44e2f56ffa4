/*
 * Inherits the element-centre long press from LongPressSnippet in this package without change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.press;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeLongPressNlpSnippet extends LongPressSnippet {}
