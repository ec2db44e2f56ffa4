/*
 * Asks the driver, through Appium's app interface, whether the app identified by the test data is
 * installed. It stores the answer as the actual value and fails the step when the answer is not
 * true.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import io.appium.java_client.InteractsWithApps;

/**
 * Passes when the app with the package name / bundle id in the test data is installed.
 */
public class VerifyIfAppInstalledNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "App <b>%s</b> is installed on the device";
  private static final String FAILURE_MESSAGE = "App <b>%s</b> is not installed on the device";

  @Override
  protected void execute() throws Exception {
    // The cast needs the session driver to implement InteractsWithApps; otherwise a
    // ClassCastException ends the step.
    setActualValue(((InteractsWithApps) getDriver()).isAppInstalled(getTestData()));
    // Boolean.TRUE.equals treats a null actual value the same as false.
    StepAssert.assertThat(Boolean.TRUE.equals(getActualValue()), String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
