/*
 * Adds nothing to its parent and offers the inherited text-locator click snippet in this package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click;

public class ClickLocatorWithTextSnippet extends ElementClickLocatorWithTextNlpSnippet {}
