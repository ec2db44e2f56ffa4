/*
 * If-condition variant that reuses the iOS alert text verify step from the mobile package
 * unchanged.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert.VerifyAlertTextNlpSnippet;

public class CurrentPageDisplayAlertNlpSnippet extends VerifyAlertTextNlpSnippet {
}
