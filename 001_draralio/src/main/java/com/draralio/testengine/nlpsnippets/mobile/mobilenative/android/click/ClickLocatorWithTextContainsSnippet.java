/*
 * Adds nothing to its parent and offers the inherited contains-text click snippet in this package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click;

public class ClickLocatorWithTextContainsSnippet extends ElementClickLocatorWithTextContainsNlpSnippet {}
