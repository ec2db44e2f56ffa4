/*
 * Gives Salesforce snippets their connection, application and tab entities and the URLs built from
 * them. Each entity is found in two steps: a test-data entry holds a name, and that name keys
 * additionalSfDataEntityMap, so the map must be set before any lookup. setSalesforceSessionId
 * fills in a missing access token through the authentication service. If that step changed the
 * refresh token, it sends the new refresh token to the cloud API so later runs can use it.
 * getSalesforceLoginUrl returns null until an access token is present, so the session id is set
 * first.
 */
package com.draralio.testengine.nlpsnippets.salesforce;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.SalesforceApplicationEntity;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.entity.SalesforceTabEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.nlpsnippets.exceptions.ResourceNotFoundException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.SalesforceAuthenticationService;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.apache.http.auth.InvalidCredentialsException;

@Getter
@Setter
@Log4j2
public abstract class SalesforceNlpSnippet extends ElementActionNlpSnippet {
  public static final double API_VERSION = 57.0;
  /**
   * Each template is formatted with the name read from test data, shown in quotes.
   */
  private static final String SALESFORCE_CONNECTION_NOT_FOUND = "\"%s\" connection does not exist.";
  private static final String SALESFORCE_APPLICATION_NOT_FOUND = "\"%s\" application doesn't exist";
  private static final String SALESFORCE_TAB_NOT_FOUND = "\"%s\" tab doesn't exist";
  /**
   * Keyed by the name held in a test-data value such as "salesforce-connection", not by the
   * test-data key itself.
   */
  protected Map<String, TestDataPropertiesEntity> additionalSfDataEntityMap;

  /**
   * A null entity is a no-op, and a token already supplied is kept. On any failure the error is
   * only logged while a token exists; InvalidCredentialsException is raised only when the entity
   * still has no access token.
   */
  protected void setSalesforceSessionId(
    SalesforceConnectionEntity salesforceConnectionPropertiesEntity)
    throws InvalidCredentialsException {
    try {
      if (salesforceConnectionPropertiesEntity == null) {
        return;
      }
      if (salesforceConnectionPropertiesEntity.getAccessToken() == null) {
        log.info("Retrieving salesforce session id...");
        // Captured before authentication so persistRotatedTokensIfChanged can tell whether getting
        // the session id replaced the refresh token on the entity.
        String oldRefreshToken = salesforceConnectionPropertiesEntity.getRefreshToken();
        SalesforceAuthenticationService salesforceAuthenticationService =
          new SalesforceAuthenticationService(salesforceConnectionPropertiesEntity);
        String sessionId = salesforceAuthenticationService.getSessionID();
        // The token is set before persistence, and persistence handles its own errors, so a failed
        // save never costs this run its session.
        salesforceConnectionPropertiesEntity.setAccessToken(sessionId);
        persistRotatedTokensIfChanged(salesforceConnectionPropertiesEntity, oldRefreshToken);
      } else {
        log.info("Using access token provided by server for salesforce connection: {}",
          salesforceConnectionPropertiesEntity.getName());
      }
    } catch (Exception e) {
      log.info("Failed to retrieve session id. Error: " + e);
      if (salesforceConnectionPropertiesEntity.getAccessToken() == null) {
        throw new InvalidCredentialsException(String.format("%s is invalid",
          salesforceConnectionPropertiesEntity.getName()));
      }
    }
  }

  /**
   * Skipped when the entity has no id, no refresh token, or the same one as before. Errors are
   * logged and not rethrown, so the current run goes on.
   */
  private void persistRotatedTokensIfChanged(SalesforceConnectionEntity entity,
                                             String oldRefreshToken) {
    String newRefreshToken = entity.getRefreshToken();
    if (entity.getId() == null || newRefreshToken == null
      || newRefreshToken.equals(oldRefreshToken)) {
      return;
    }
    try {
      log.info("Persisting rotated Salesforce refresh token for connection id: {}", entity.getId());
      String url = CloudApiUrlBuilder.salesforceConnectionTokensURL(entity.getId());
      // The call is authorised with the runner environment's JWT API key, not with a Salesforce
      // token.
      String authHeader = "Bearer "
        + TestDeviceRunner.getRunnerEnvironmentEntity().getJwtApiKey();
      Map<String, String> tokenPayload = new HashMap<>();
      tokenPayload.put("refreshToken", newRefreshToken);
      HttpClient httpClient = TestDeviceRunner.getHttpClient();
      // Sends PATCH with body {"refreshToken": newValue}; the String response is not read.
      httpClient.patch(url, tokenPayload, new TypeReference<String>() {
      }, authHeader);
      log.info("Successfully persisted rotated refresh token for connection id: {}", entity.getId());
    } catch (Exception e) {
      log.error("Failed to persist rotated Salesforce refresh token for connection id: {} — next execution may fail", entity.getId(), e);
    }
  }

  protected String getSalesforceLoginUrl(SalesforceConnectionEntity salesforceConnectionPropertiesEntity) {
    if (salesforceConnectionPropertiesEntity != null
      && salesforceConnectionPropertiesEntity.getAccessToken() != null) {
      return new StringBuilder(salesforceConnectionPropertiesEntity.getAuthEndpoint())
        .append("/secur/frontdoor.jsp?sid=")
        .append(salesforceConnectionPropertiesEntity.getAccessToken()).toString();
    }
    return null;
  }

  /**
   * Returns null when the application or its external id is missing. The connection is not
   * null-checked, so it must be non-null whenever the application has an external id.
   */
  protected String getSalesforceApplicationLoginUrl(SalesforceConnectionEntity salesforceConnectionEntity,
                                                    SalesforceApplicationEntity salesforceApplicationEntity) {
    if (salesforceApplicationEntity != null && salesforceApplicationEntity.getExternalId() != null) {
      return new StringBuilder(salesforceConnectionEntity.getAuthEndpoint())
        .append("/lightning/app/")
        .append(salesforceApplicationEntity.getExternalId()).toString();
    }
    return null;
  }

  protected String getSalesforceApplicationLoginUrl(String authEndpoint,
                                                    SalesforceApplicationEntity salesforceApplicationEntity) {
    if (salesforceApplicationEntity != null && salesforceApplicationEntity.getExternalId() != null
      && authEndpoint != null && authEndpoint.startsWith("https")) {
      return new StringBuilder(authEndpoint)
        .append("/lightning/app/")
        .append(salesforceApplicationEntity.getExternalId()).toString();
    }
    return null;
  }

  /**
   * Throws ResourceNotFoundException when the name in "salesforce-connection" has no entry in the
   * map. The application and tab lookups below follow the same pattern with their own keys.
   */
  protected SalesforceConnectionEntity getSalesforceConnectionEntity() throws ResourceNotFoundException {
    String connectionName = getTestDataPropertiesEntity("salesforce-connection").getTestDataValue();
    TestDataPropertiesEntity connectionPropertiesEntity = getAdditionalSfDataPropertiesEntity(connectionName);
    if (connectionPropertiesEntity == null)
      throw new ResourceNotFoundException(
        String.format(SALESFORCE_CONNECTION_NOT_FOUND, connectionName)
      );
    return connectionPropertiesEntity.getSalesforceConnectionPropertiesEntity();
  }

  protected SalesforceApplicationEntity getSalesforceApplicationEntity() throws ResourceNotFoundException {
    String applicationName = getTestDataPropertiesEntity("salesforce-application").getTestDataValue();
    TestDataPropertiesEntity applicationPropertiesEntity = getAdditionalSfDataPropertiesEntity(applicationName);
    if (applicationPropertiesEntity == null)
      throw new ResourceNotFoundException(
        String.format(SALESFORCE_APPLICATION_NOT_FOUND, applicationName)
      );
    return applicationPropertiesEntity.getSalesforceApplicationEntity();
  }

  protected SalesforceTabEntity getSalesforceTabEntity() throws ResourceNotFoundException {
    String tabName = getTestDataPropertiesEntity("salesforce-tab").getTestDataValue();
    TestDataPropertiesEntity tabPropertiesEntity = getAdditionalSfDataPropertiesEntity(tabName);
    if (tabPropertiesEntity == null)
      throw new ResourceNotFoundException(
        String.format(SALESFORCE_TAB_NOT_FOUND, tabName)
      );
    return tabPropertiesEntity.getSalesforceTabEntity();
  }

  protected TestDataPropertiesEntity getAdditionalSfDataPropertiesEntity(String testDataNlpVariableName) {
    // Logs the whole map on every lookup.
    log.info("Printing additionalSfDataEntityMap: {}", additionalSfDataEntityMap);
    return additionalSfDataEntityMap.get(testDataNlpVariableName);
  }
}
