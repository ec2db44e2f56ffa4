/*
 * Navigates the browser to a Salesforce tab named in the snippet's test data, then records a
 * result message. execute hands the work to the inherited navigateToTab. If an unhandled browser
 * alert interrupts that call, the alert text is saved, the alert is dismissed, and the trimmed
 * test data is opened as a URL. The finally block then sets the success message. handleException
 * sets the error message after the parent's handling has run.
 */
package com.draralio.testengine.nlpsnippets.salesforce.tab;

import com.draralio.testengine.entity.SalesforceTabEntity;
import com.draralio.testengine.nlpsnippets.exceptions.ResourceNotFoundException;
import com.draralio.testengine.nlpsnippets.salesforce.SalesforceUrlPatternNlpSnippet;

import org.openqa.selenium.UnhandledAlertException;

public class NavigateTabNlpSnippet extends SalesforceUrlPatternNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully navigated to Salesforce tab `%s`";
  private static final String SUCCESS_MESSAGE_AFTER_ALERT = "Unhandled alert shown for the last step with the text of `%s`, and it's got auto healed. Successfully navigated to Salesforce tab `%s`.";
  private static final String FAILURE_MESSAGE = "Failed to navigate to tab. Error message: %s";
  private static final String FAILURE_MESSAGE_DEFAULT = "Failed to navigate to tab. Check whether you are logged in to your Salesforce account";

  @Override
  protected void execute() throws Exception {
    // Decides which success template the finally block uses.
    boolean isAlertShown = false;
    String alertMessage = "";
    SalesforceTabEntity salesforceTabEntity = getSalesforceTabEntity();

    try {
      navigateToTab(salesforceTabEntity);
    } catch (UnhandledAlertException e) {
      isAlertShown = true;
      // The text has to be read before dismissing, because dismissing closes the alert.
      alertMessage = getDriver().switchTo().alert().getText();
      getDriver().switchTo().alert().dismiss();
      getDriver().navigate().to(this.getTestData().trim());
    } finally {
      if (isAlertShown) {
        setSuccessMessage(
            String.format(SUCCESS_MESSAGE_AFTER_ALERT, alertMessage.trim(), salesforceTabEntity.getLabel()));
      } else {
        setSuccessMessage(
            String.format(SUCCESS_MESSAGE, salesforceTabEntity.getLabel()));
      }
    }
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    // Only ResourceNotFoundException has its own message shown; any other failure gets the generic
    // login hint.
    if (e instanceof ResourceNotFoundException) {
      setErrorMessage(String.format(
          FAILURE_MESSAGE, e.getMessage()));
    } else {
      setErrorMessage(FAILURE_MESSAGE_DEFAULT);
    }
  }
}
