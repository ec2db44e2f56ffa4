/*
 * Aliases the mobile web submit-form-and-switch-window step, adding no behavior of its own.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.click;

public class SubmitFormAndSwitchToNewWindowNlpSnippet extends MobileWebSubmitFormAndSwitchToNewWindowNlpSnippet {
}
