package com.draralio.testengine.nlpsnippets.salesforce.urlPattern;

import com.draralio.testengine.nlpsnippets.salesforce.SalesforceUrlPatternNlpSnippet;
import com.draralio.testengine.utilities.StringUtils;

import java.net.URL;

import lombok.Generated;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.UnhandledAlertException;

public class OpenCreateFormNlpSnippet extends SalesforceUrlPatternNlpSnippet {
  @Generated
  private static final Logger log = LogManager.getLogger(OpenCreateFormNlpSnippet.class);
  private static final String SUCCESS_MESSAGE = "Successfully opened create form";
  private static final String CREATE_VIEW = "%s/lightning/o/%s/new?count=1";
  private static final String FAILURE_MESSAGE = "Couldn't open the create page url";
  private static final String SUCCESS_MESSAGE_AFTER_ALERT = "Unhandled alert shown for the last step with the text of `%s`, and it's got auto healed. Successfully opened create form.";

  @Override
  protected void execute() throws Exception {
    boolean isAlertShown = false;
    String alertMessage = "";

    try {
      String currentUrl = getDriver().getCurrentUrl();
      String objectName = getTestDataPropertiesEntity("salesforce-object").getTestDataValue();
      String newUrl = "";

      if(currentUrl.contains("/lightning")) {
        log.info("Opening lightning create form from lightning experience");
        String[] sentences = currentUrl.split("/lightning");
        newUrl = String.format(CREATE_VIEW, sentences[0], objectName);
      }

      if(StringUtils.isEmpty(newUrl)) {
        // classic experience: build the lightning url from the current domain
        log.info("Opening lightning create form from classic experience");
        URL classicUrl = new URL(currentUrl);
        String domainUrl = classicUrl.getProtocol() + "://" + classicUrl.getHost();
        newUrl = String.format(CREATE_VIEW, domainUrl, objectName);
      }

      getDriver().navigate().to(newUrl);
    } catch (UnhandledAlertException e) {
      isAlertShown = true;
      alertMessage = getDriver().switchTo().alert().getText();
      getDriver().switchTo().alert().dismiss();
      getDriver().navigate().to(this.getTestData().trim());
    } finally {
      if (isAlertShown) {
        setSuccessMessage(String.format(SUCCESS_MESSAGE_AFTER_ALERT, alertMessage.trim()));
      } else {
        setSuccessMessage(SUCCESS_MESSAGE);
      }
    }
  }
}
