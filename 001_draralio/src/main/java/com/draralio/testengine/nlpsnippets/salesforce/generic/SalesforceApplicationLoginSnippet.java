/*
 * Logs the browser into a Salesforce application. execute takes the connection and application
 * entities from the base class and passes both to loginToApplication. If that call raises
 * Selenium's UnhandledAlertException, the alert's text is read, the alert is dismissed and the
 * browser goes to the trimmed test data. The success message then quotes that alert text instead
 * of the application label. handleException runs the base handling first and then replaces the
 * error message with the exception's message.
 */
package com.draralio.testengine.nlpsnippets.salesforce.generic;

import com.draralio.testengine.entity.SalesforceApplicationEntity;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.nlpsnippets.salesforce.SalesforceUrlPatternNlpSnippet;

import org.openqa.selenium.UnhandledAlertException;

public class SalesforceApplicationLoginSnippet extends SalesforceUrlPatternNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully logged in to Salesforce application: %s";
  private static final String SUCCESS_MESSAGE_AFTER_ALERT = "Unhandled alert shown for the last step with the text of `%s`, and it's got auto healed. Successfully logged in to Salesforce application.";

  private static final String FAILURE_MESSAGE = "Failed to login to Salesforce account. Error message: %s";

  @Override
  protected void execute() throws Exception {
    boolean isAlertShown = false;
    String alertMessage = "";
    SalesforceConnectionEntity salesforceConnectionEntity = getSalesforceConnectionEntity();
    // Read before the try so the finally block can still use the label.
    SalesforceApplicationEntity salesforceApplicationEntity = getSalesforceApplicationEntity();
    try {
      loginToApplication(salesforceConnectionEntity, salesforceApplicationEntity);
    } catch (UnhandledAlertException e) {
      isAlertShown = true;
      alertMessage = getDriver().switchTo().alert().getText();
      getDriver().switchTo().alert().dismiss();
      getDriver().navigate().to(getTestData().trim());
    } finally {
      if (isAlertShown) {
        setSuccessMessage(String.format(SUCCESS_MESSAGE_AFTER_ALERT, alertMessage.trim()));
      } else {
        setSuccessMessage(String.format(SUCCESS_MESSAGE, salesforceApplicationEntity.getLabel()));
      }
    }
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
  }
}
