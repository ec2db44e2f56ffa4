/*
 * Declares no members, so it behaves exactly as MobileWebIfVerifyTitleContainsNlpSnippet from the
 * verify package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.MobileWebIfVerifyTitleContainsNlpSnippet;

public class TitleContainDataNlpSnippet extends MobileWebIfVerifyTitleContainsNlpSnippet {

}
