/*
 * Exposes the inherited uncheck-checkbox step under a shorter name, adding no behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.check;

public class UnCheckNlpSnippet extends UnCheckCheckboxNlpSnippet {
}
