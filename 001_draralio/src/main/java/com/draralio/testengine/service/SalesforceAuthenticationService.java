package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sforce.soap.partner.LoginResult;
import com.sforce.ws.ConnectionException;
import com.sforce.ws.ConnectorConfig;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.entity.SalesforceLoginMethod;
import com.draralio.testengine.http.DraralioHttpClientBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.http.NameValuePair;
import org.apache.http.auth.InvalidCredentialsException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Obtains a Salesforce session ID or OAuth access token for one connection entity, choosing the
 * flow from the entity's login method.
 */
@Log4j2
public class SalesforceAuthenticationService {
  // The setting draralio.salesforce.login.url replaces both login hosts, e.g. with a local stand-in.
  private final String LOGIN_HOST = System.getProperty("draralio.salesforce.login.url", "https://login.salesforce.com");
  private final String TEST_HOST = System.getProperty("draralio.salesforce.login.url", "https://test.salesforce.com");
  private final String LOGIN_SERVICE_ENDPOINT = LOGIN_HOST + "/services/Soap/u/58.0";
  private final String TEST_SERVICE_ENDPOINT = TEST_HOST + "/services/Soap/u/58.0";
  private final String SALESFORCE_PROD_AUTHORIZATION_TOKEN_ENDPOINT =
    LOGIN_HOST + "/services/oauth2/token";
  private final String SALESFORCE_SANDBOX_AUTHORIZATION_TOKEN_ENDPOINT =
    TEST_HOST + "/services/oauth2/token";
  private final String SALESFORCE_SCRATCH_ORG_TOKEN_ENDPOINT = "/services/oauth2/token";
  protected SalesforceConnectionEntity credential;

  public SalesforceAuthenticationService(SalesforceConnectionEntity credential) {
    this.credential = credential;
  }

  /**
   * Every login method other than USERNAME_PASSWORD goes through the refresh-token OAuth flow.
   */
  public String getSessionID() throws InvalidCredentialsException, IOException, ConnectionException {
    if (credential.getLoginMethod().equals(SalesforceLoginMethod.USERNAME_PASSWORD))
      return getUsernamePasswordSessionId();
    else
      return getOauthAccessToken();
  }

  public String getUsernamePasswordSessionId() throws ConnectionException {
    ConnectorConfig connectorConfig = getConnectorConfig();
    log.debug("Salesforce connector config. Username: " + connectorConfig.getUsername() +
            ", AuthEndpoint: " + connectorConfig.getAuthEndpoint() +
            ", ServiceEndpoint: " + connectorConfig.getServiceEndpoint());

    SalesforcePartnerConnection connection = new SalesforcePartnerConnection(connectorConfig);
    LoginResult loginResult = connection.login(connectorConfig.getUsername(), connectorConfig.getPassword());
    return loginResult.getSessionId();
  }

  public ConnectorConfig getConnectorConfig() {
    ConnectorConfig partnerConfig = new ConnectorConfig();
    partnerConfig.setUsername(credential.getUsername());
    // SOAP login takes the security token appended to the password, so password "pw" with token
    // "tok" is sent as "pwtok", and without a token (e.g. from a trusted IP range) as "pw".
    partnerConfig.setPassword(credential.getPassword() + (credential.getSecurityToken() == null ? "" : credential.getSecurityToken()));
    partnerConfig.setPrettyPrintXml(true);
    // Manual login keeps the SalesforcePartnerConnection constructor from logging in by itself, so
    // the login runs only once, in getUsernamePasswordSessionId.
    partnerConfig.setManualLogin(true);
    // Auth and service endpoints get the same URL because the connection sends login requests to
    // the service endpoint.
    if (credential.getIsSandbox()) {
      partnerConfig.setAuthEndpoint(TEST_SERVICE_ENDPOINT);
      partnerConfig.setServiceEndpoint(TEST_SERVICE_ENDPOINT);
    } else {
      partnerConfig.setAuthEndpoint(LOGIN_SERVICE_ENDPOINT);
      partnerConfig.setServiceEndpoint(LOGIN_SERVICE_ENDPOINT);
    }
    return partnerConfig;
  }

  /**
   * Exchanges the stored refresh token for an access token. The endpoint precedence is instance
   * URL, then sandbox, then production.
   */
  public String getOauthAccessToken() throws IOException, InvalidCredentialsException {
    String tokenEndpoint = SALESFORCE_PROD_AUTHORIZATION_TOKEN_ENDPOINT;
    if (credential.getIsSandbox()) {
      tokenEndpoint = SALESFORCE_SANDBOX_AUTHORIZATION_TOKEN_ENDPOINT;
    }
    // A non-null instance URL overrides the sandbox flag, and "/services/oauth2/token" is appended
    // to it.
    if (credential.getInstanceUrl() != null) {
      tokenEndpoint = credential.getInstanceUrl() + SALESFORCE_SCRATCH_ORG_TOKEN_ENDPOINT;
    }
    // Only the presence of each credential is logged, never its value.
    log.info("Salesforce token request [test-engine] — endpoint: {}, has_client_id: {}, has_client_secret: {}, has_refresh_token: {}",
      tokenEndpoint, credential.getClientId() != null, credential.getClientSecret() != null, credential.getRefreshToken() != null);
    HttpPost httpPost = new HttpPost(tokenEndpoint);
    java.util.List<NameValuePair> nameValuePairs = getNameValuePairs();
    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, StandardCharsets.UTF_8));
    try (CloseableHttpClient client = DraralioHttpClientBuilder.createHttpClientBuilder().build();
      CloseableHttpResponse response = client.execute(httpPost)) {
      String jsonResponse = EntityUtils.toString(response.getEntity());
      log.info("Salesforce token response [test-engine] — status: {}", response.getStatusLine().getStatusCode());
      // Any status other than 200 falls through to the InvalidCredentialsException below.
      if (response.getStatusLine().getStatusCode() == 200) {
        HashMap<String, String> result = new HashMap<>();
        // With a null body the map stays empty, and null is returned as the access token.
        if (jsonResponse != null) {
          result = new ObjectMapperService().parseJson(jsonResponse, new TypeReference<HashMap<String, String>>() {});
        }
        String newRefreshToken = result.get("refresh_token");
        // The refresh token is replaced only when Salesforce sends a different one. The change
        // lives only on this entity in memory.
        if (newRefreshToken != null && !newRefreshToken.equals(credential.getRefreshToken())) {
          log.info("Salesforce returned a rotated refresh token for connection: {} — updating in memory", credential.getName());
          credential.setRefreshToken(newRefreshToken);
        }
        String instanceUrl = result.get("instance_url");
        if (instanceUrl != null) {
          // The returned instance_url is stored as the entity's auth endpoint.
          credential.setAuthEndpoint(instanceUrl);
        }
        return result.get("access_token");
      }
    }
    throw new InvalidCredentialsException("Couldn't retrieve access token from salesforce connection: " + credential.getName());
  }

  /**
   * Form body for the refresh_token grant. Values are taken from the entity as they are, including
   * nulls.
   */
  private List<NameValuePair> getNameValuePairs() {
    List<NameValuePair> nameValuePairs = new ArrayList<>();
    nameValuePairs.add(new BasicNameValuePair("client_id", credential.getClientId()));
    nameValuePairs.add(new BasicNameValuePair("client_secret", credential.getClientSecret()));
    nameValuePairs.add(new BasicNameValuePair("grant_type", "refresh_token"));
    nameValuePairs.add(new BasicNameValuePair("refresh_token", credential.getRefreshToken()));
    return nameValuePairs;
  }
}
