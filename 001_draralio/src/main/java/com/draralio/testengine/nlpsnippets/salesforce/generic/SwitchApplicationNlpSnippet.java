/*
 * Switches the logged-in browser to a Salesforce application by building its login URL from the
 * current page's address and navigating there. An UnhandledAlertException on navigation is handled
 * as in the login snippets, and the success message then quotes the alert text. handleException
 * shows the exception's message only for ResourceNotFoundException and otherwise gives a fixed
 * hint to check the login.
 */
package com.draralio.testengine.nlpsnippets.salesforce.generic;

import com.draralio.testengine.entity.SalesforceApplicationEntity;
import com.draralio.testengine.nlpsnippets.exceptions.ResourceNotFoundException;
import com.draralio.testengine.nlpsnippets.salesforce.SalesforceUrlPatternNlpSnippet;

import org.openqa.selenium.UnhandledAlertException;

public class SwitchApplicationNlpSnippet extends SalesforceUrlPatternNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to Salesforce application: %s";
  private static final String SUCCESS_MESSAGE_AFTER_ALERT = "Unhandled alert shown for the last step with the text of `%s`, and it's got auto healed. Successfully switched to Salesforce application.";
  private static final String FAILURE_MESSAGE = "Failed to switch application. Error message: %s";
  private static final String FAILURE_MESSAGE_DEFAULT = "Failed to switch application. Check whether you are logged in to your Salesforce account";

  @Override
  protected void execute() throws Exception {
    boolean isAlertShown = false;
    String alertMessage = "";
    String currentUrl = getDriver().getCurrentUrl();
    // Keeps the text before the first /lightning, so a current URL of base/lightning/page/home
    // gives base. When the URL has no /lightning, the whole URL is kept as the endpoint.
    String authEndpoint = (currentUrl.split("/lightning"))[0];
    // Fetched outside the try so the finally block can use its label.
    SalesforceApplicationEntity salesforceApplicationEntity = getSalesforceApplicationEntity();
    try {
      getDriver().navigate().to(getSalesforceApplicationLoginUrl(authEndpoint, salesforceApplicationEntity));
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
    if(e instanceof ResourceNotFoundException) {
      setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
    } else {
      setErrorMessage(FAILURE_MESSAGE_DEFAULT);
    }
  }
}
