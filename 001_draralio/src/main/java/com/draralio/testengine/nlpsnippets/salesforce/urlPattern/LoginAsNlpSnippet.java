package com.draralio.testengine.nlpsnippets.salesforce.urlPattern;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;
import com.draralio.testengine.nlpsnippets.salesforce.SalesforceUrlPatternNlpSnippet;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.HasCapabilities;
import org.openqa.selenium.UnhandledAlertException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class LoginAsNlpSnippet extends SalesforceUrlPatternNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully logged in as another user";
  private static final String USER_VIEW = "%s/lightning/setup/ManageUsers/home";
  private static final String FAILURE_MESSAGE_AFTER_ALERT = "Failed to login as another user. Please check if the loggin in user has permission to login as the other user";
  private static final String IFRAME_XPATH = "//*[@id='setupComponent']/div[2]/div/div/force-aloha-page/div/iframe";
  private static final String SALESFORCE_CLASSIC_XPATH = "//a[contains(text(), 'view this page in Salesforce Classic.')]";

  @Override
  protected void execute() throws Exception {
    boolean isAlertShown = false;
    String alertMessage = "";

    try {
      String currentUrl = getDriver().getCurrentUrl();
      String[] sentences = currentUrl.split("/lightning");
      String newUrl = String.format(USER_VIEW, sentences[0]);

      getDriver().navigate().to(newUrl);

      WebDriver driver = getDriver();
      // One 10-second wait is shared by every wait below.
      WebDriverWait wait = new WebDriverWait(driver, Duration.ofSeconds(10));
      boolean isFirefox = ((HasCapabilities) driver).getCapabilities().getBrowserName().equalsIgnoreCase("firefox");

      // Both branches leave the user table in the current browsing context. Firefox does this by
      // loading the Classic page's href, the others by entering the setup iframe.
      if (isFirefox) {
        // Firefox: open the Salesforce Classic version of the user list
        By classicLinkLocator = By.xpath(SALESFORCE_CLASSIC_XPATH);
        wait.until(ExpectedConditions.visibilityOfElementLocated(classicLinkLocator));

        WebElement classicLink = driver.findElement(classicLinkLocator);
        String classicHref = classicLink.getAttribute("href");
        driver.navigate().to(classicHref);
      } else {
        // other browsers: switch into the setup page iframe
        wait.until(ExpectedConditions.frameToBeAvailableAndSwitchToIt(
            By.xpath(IFRAME_XPATH)
        ));
      }

      // Non-breaking spaces become plain spaces, because XPath normalize-space does not collapse
      // U+00A0. The name is put inside a single-quoted XPath literal, so it must not contain a
      // single quote.
      String userName = getTestData().replaceAll("\u00A0", " ").trim();
      // This matches the row whose link text equals the user name, then that row's "Login" link.
      String loginButtonXpath = String.format(
          "//tr[td/a[normalize-space(.)='%s']]/td/a[normalize-space(.)='Login']", userName);

      wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath(loginButtonXpath)));

      WebElement loginButton = driver.findElement(By.xpath(loginButtonXpath));
      String loginUrl = loginButton.getAttribute("href");
      // The Login link's href is opened directly rather than clicking the element.
      driver.navigate().to(loginUrl);

    } catch (UnhandledAlertException e) {
      isAlertShown = true;
      alertMessage = getDriver().switchTo().alert().getText();
      getDriver().switchTo().alert().dismiss();
      getDriver().navigate().to(this.getTestData().trim());
    } finally {
      if (isAlertShown) {
        // The refusal fails the step. Thrown from finally, it also takes the place of an error in
        // reading the alert, which the browser may already have closed.
        throw new TestStepFailureException(ErrorCodes.UNHANDLED_ALERT_EXCEPTION, String.format(FAILURE_MESSAGE_AFTER_ALERT, alertMessage.trim()));
      } else {
        setSuccessMessage(SUCCESS_MESSAGE);
      }
    }
  }
}
