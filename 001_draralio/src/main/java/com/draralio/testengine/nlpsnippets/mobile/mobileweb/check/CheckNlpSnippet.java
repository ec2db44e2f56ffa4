/*
 * Gives the checkbox-selecting step a second name with identical behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.check;

public class CheckNlpSnippet extends SelectCheckBoxNlpSnippet {
}
