package com.draralio.testengine.nlpsnippets.desktop.windows.verify;

import com.draralio.testengine.nlpsnippets.desktop.windows.ImageActionNlpSnippet;

/**
 * Verifies the image given as test data is on the screen.
 */
public class VerifyImagePresenceNlpSnippet extends ImageActionNlpSnippet {

  @Override
  protected void execute() throws Exception {
    getImageNLPService().verifyImage(getDriver(), getTestData());
    setSuccessMessage(VERIFY_SUCCESS_MESSAGE);
  }
}
