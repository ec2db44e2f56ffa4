/*
 * Empty iOS subclass that inherits the generic mobile app-installed check.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

public class VerifyIfAppInstalledNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify.VerifyIfAppInstalledNlpSnippet {
}
