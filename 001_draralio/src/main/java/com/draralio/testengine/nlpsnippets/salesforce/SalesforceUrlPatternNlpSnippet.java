package com.draralio.testengine.nlpsnippets.salesforce;

import com.draralio.testengine.entity.SalesforceApplicationEntity;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.entity.SalesforceTabEntity;

import java.net.URL;

import lombok.extern.log4j.Log4j2;

import org.apache.http.auth.InvalidCredentialsException;

/**
 * Base of the Salesforce steps that open a page by its URL: the login through the frontdoor URL of
 * a connection, an application, or a tab of the org the browser is on.
 */
@Log4j2
public abstract class SalesforceUrlPatternNlpSnippet extends SalesforceNlpSnippet {

  protected void loginToHomePage(SalesforceConnectionEntity connection) throws InvalidCredentialsException {
    setSalesforceSessionId(connection);
    String loginUrl = getSalesforceLoginUrl(connection);
    if (loginUrl == null) {
      throw new InvalidCredentialsException(String.format("%s is invalid", connection == null ? null : connection.getName()));
    }
    log.info("Logging in to salesforce org {}", connection.getAuthEndpoint());
    getDriver().navigate().to(loginUrl);
  }

  protected void loginToApplication(SalesforceConnectionEntity connection, SalesforceApplicationEntity application)
      throws InvalidCredentialsException {
    loginToHomePage(connection);
    getDriver().navigate().to(getSalesforceApplicationLoginUrl(connection, application));
  }

  /**
   * A relative tab URL is resolved against the org of the current page; without a URL the tab's
   * object home page is opened.
   */
  protected void navigateToTab(SalesforceTabEntity tab) throws Exception {
    String tabUrl = tab.getUrl() != null ? tab.getUrl() : "/lightning/o/" + tab.getObjectName() + "/home";
    if (!tabUrl.startsWith("http")) {
      URL currentUrl = new URL(getDriver().getCurrentUrl());
      tabUrl = currentUrl.getProtocol() + "://" + currentUrl.getAuthority() + (tabUrl.startsWith("/") ? "" : "/") + tabUrl;
    }
    log.info("Navigating to salesforce tab {}", tabUrl);
    getDriver().navigate().to(tabUrl);
  }
}
