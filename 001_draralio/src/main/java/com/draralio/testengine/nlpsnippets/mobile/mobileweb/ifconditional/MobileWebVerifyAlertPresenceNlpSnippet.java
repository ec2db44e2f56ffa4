/*
 * Declares no members, so it behaves exactly as MobileWebIFVerifyAlertPresenceNlpSnippet from the
 * verify package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.MobileWebIFVerifyAlertPresenceNlpSnippet;

public class MobileWebVerifyAlertPresenceNlpSnippet extends MobileWebIFVerifyAlertPresenceNlpSnippet {

}
