/*
 * Empty abstract subclass of the parent package's same-named DriverNlpSnippet, adding no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android;

public abstract class DriverNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet {
}
