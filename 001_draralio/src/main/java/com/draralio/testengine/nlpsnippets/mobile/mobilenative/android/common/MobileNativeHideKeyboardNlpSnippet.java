/*
 * Adds nothing to the mobile-web hide snippet and reuses its keyboard hiding for native Android
 * sessions.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.common;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic.MobileWebHideSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeHideKeyboardNlpSnippet extends MobileWebHideSnippet {}
