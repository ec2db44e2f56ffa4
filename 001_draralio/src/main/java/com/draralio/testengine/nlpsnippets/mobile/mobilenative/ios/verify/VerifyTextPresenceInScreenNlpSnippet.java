package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

/**
 * Verifies that the test data text is present on the current IOS screen, delegating the check to
 * {@link IosVerifyTextPresenceBridge}.
 */
public class VerifyTextPresenceInScreenNlpSnippet extends ElementNlpSnippet {
  @Override
  protected void execute() throws Exception {
    setSuccessMessage(verifyTextPresenceBridge().perform());
  }

  /**
   * A new bridge is made on each call, so it picks up the current driver, test data and
   * advanced-mode flag.
   */
  private IosVerifyTextPresenceBridge verifyTextPresenceBridge() {
    return new IosVerifyTextPresenceBridge(
      getDriver(), getTestData(), getTestDataMaskResult(), advancedSmartActionsEnabled);
  }
}
