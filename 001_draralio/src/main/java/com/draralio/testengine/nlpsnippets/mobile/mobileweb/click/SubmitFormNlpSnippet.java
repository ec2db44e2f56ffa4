/*
 * Aliases the mobile web submit-form step, adding no behavior of its own.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.click;

public class SubmitFormNlpSnippet extends MobileWebSubmitFormNlpSnippet {
}
