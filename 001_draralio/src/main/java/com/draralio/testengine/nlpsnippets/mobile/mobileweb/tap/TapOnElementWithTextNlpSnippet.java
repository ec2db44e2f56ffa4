/*
 * Runs the text-based click unchanged and then swaps in a success message worded as a tap.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.tap;

public class TapOnElementWithTextNlpSnippet extends MobileWebClickOnElementWithTextNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully executed tap action on element with text <b>\"%s\"</b>.";

  @Override
  protected void execute() throws Exception {
   super.execute();
    // Replaces the parent's fixed message and inserts the masked test data, not the raw value.
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
