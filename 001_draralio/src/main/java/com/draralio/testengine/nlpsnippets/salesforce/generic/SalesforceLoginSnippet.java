/*
 * Logs the browser into the Salesforce home page through loginToHomePage, using the connection
 * entity from the base class. An UnhandledAlertException during login is handled by reading and
 * dismissing the alert and navigating to the trimmed test data, and the success message then
 * quotes the alert text. On failure the error message does not use the exception; it names the
 * connection through getTestDataMaskResult for salesforce-connection.
 */
package com.draralio.testengine.nlpsnippets.salesforce.generic;

import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.nlpsnippets.salesforce.SalesforceUrlPatternNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.UnhandledAlertException;

@Log4j2
public class SalesforceLoginSnippet extends SalesforceUrlPatternNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully logged in to Salesforce";
  private static final String SUCCESS_MESSAGE_AFTER_ALERT = "Unhandled alert shown for the last step with the text of `%s`, and it's got auto healed. Successfully logged in to Salesforce.";

  /**
   * The text carries an HTML mail link, and its %s takes the connection value, not the exception
   * text.
   */
  private static final String FAILURE_MESSAGE = "The credentials you entered might be incorrect. Please double-check your connection: %s and  try again. If the problem persists, contact <a href=\"mailto:support@helpdesk.example\" target=\"_blank\">support team</a> for assistance.";

  @Override
  protected void execute() throws Exception {
    boolean isAlertShown = false;
    String alertMessage = "";
    try {
      SalesforceConnectionEntity salesforceConnectionEntity = getSalesforceConnectionEntity();
      loginToHomePage(salesforceConnectionEntity);
    } catch (UnhandledAlertException e) {
      isAlertShown = true;
      // The text is read before dismiss, because a dismissed alert can no longer be queried.
      alertMessage = getDriver().switchTo().alert().getText();
      getDriver().switchTo().alert().dismiss();
      getDriver().navigate().to(getTestData().trim());
    } finally {
      if (isAlertShown) {
        setSuccessMessage(String.format(SUCCESS_MESSAGE_AFTER_ALERT, alertMessage.trim()));
      } else {
        setSuccessMessage(SUCCESS_MESSAGE);
      }
    }
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    setErrorMessage(String.format(FAILURE_MESSAGE, getTestDataMaskResult("salesforce-connection")));
  }
}
