/*
 * Opens a session with the Salesforce Partner SOAP API and builds the SOAP connections that carry
 * its calls. The constructor logs in with the config's username and password unless the config
 * already has a session ID or is set for manual login. After a login it writes the session ID and
 * server URL back into the shared ConnectorConfig. Each call to login builds a new SoapConnection
 * from that config, adds its headers and sends a single login request. Any later user of getConfig
 * sees the endpoint and session that the constructor left behind.
 */
package com.draralio.testengine.service;

import com.sforce.soap.partner.AllOrNoneHeader_element;
import com.sforce.soap.partner.AllowFieldTruncationHeader_element;
import com.sforce.soap.partner.AssignmentRuleHeader_element;
import com.sforce.soap.partner.CallOptions_element;
import com.sforce.soap.partner.ConditionalRequestHeader_element;
import com.sforce.soap.partner.DebuggingHeader_element;
import com.sforce.soap.partner.DebuggingInfo_element;
import com.sforce.soap.partner.DisableFeedTrackingHeader_element;
import com.sforce.soap.partner.DuplicateRuleHeader_element;
import com.sforce.soap.partner.EmailHeader_element;
import com.sforce.soap.partner.LimitInfoHeader_element;
import com.sforce.soap.partner.LocaleOptions_element;
import com.sforce.soap.partner.LoginResponse_element;
import com.sforce.soap.partner.LoginResult;
import com.sforce.soap.partner.LoginScopeHeader_element;
import com.sforce.soap.partner.Login_element;
import com.sforce.soap.partner.MruHeader_element;
import com.sforce.soap.partner.OwnerChangeOptions_element;
import com.sforce.soap.partner.PackageVersionHeader_element;
import com.sforce.soap.partner.QueryOptions_element;
import com.sforce.soap.partner.SessionHeader_element;
import com.sforce.soap.partner.StreamingEnabledHeader_element;
import com.sforce.soap.partner.UserTerritoryDeleteHeader_element;
import com.sforce.ws.ConnectionException;
import com.sforce.ws.ConnectorConfig;
import com.sforce.ws.bind.TypeMapper;
import com.sforce.ws.bind.XMLizable;
import com.sforce.ws.transport.SoapConnection;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import lombok.Getter;
import lombok.extern.log4j.Log4j2;

@Log4j2
public class SalesforcePartnerConnection {
  /**
   * Created with no schema maps and configured with the same ConnectorConfig; every SoapConnection
   * built by newConnection shares this one instance to bind XML to Java objects.
   */
  private TypeMapper typeMapper;
  /**
   * Exposed so callers can read the session ID and service endpoint that the constructor wrote
   * into it after login.
   */
  @Getter
  private ConnectorConfig config;
  /**
   * Headers attached to each login request after the optional scope and call-options headers;
   * keyed by element name, so a second value for one name replaces the first.
   */
  private HashMap<QName, XMLizable> extraHeaders;
  /**
   * Sent with login only when non-null; nothing in this class assigns it, so by default it is left
   * out.
   */
  private LoginScopeHeader_element loginScopeHeaderElement;
  private CallOptions_element callOptionsElement;
  /**
   * Built at the end of the constructor from whatever session ID the config holds then, either the
   * one passed in or the one from login.
   */
  private SessionHeader_element sessionHeaderElement;
  /**
   * Every element name below uses the same namespace, urn:partner.soap.sforce.com, and is built
   * once in the static block.
   */
  private static final QName login_QName;
  private static final QName loginResponse_QName;
  private static final QName QueryOptions_QName;
  private static final QName AssignmentRuleHeader_QName;
  private static final QName DisableFeedTrackingHeader_QName;
  private static final QName ConditionalRequestHeader_QName;
  private static final QName EmailHeader_QName;
  private static final QName LocaleOptions_QName;
  private static final QName DebuggingHeader_QName;
  private static final QName OwnerChangeOptions_QName;
  private static final QName AllowFieldTruncationHeader_QName;
  private static final QName LimitInfoHeader_QName;
  private static final QName DebuggingInfo_QName;
  private static final QName PackageVersionHeader_QName;
  private static final QName AllOrNoneHeader_QName;
  private static final QName MruHeader_QName;
  private static final QName SessionHeader_QName;
  private static final QName CallOptions_QName;
  private static final QName StreamingEnabledHeader_QName;
  private static final QName LoginScopeHeader_QName;
  private static final QName UserTerritoryDeleteHeader_QName;
  private static final QName DuplicateRuleHeader_QName;
  /**
   * Maps each header element name to its binding class; newConnection hands it to every
   * SoapConnection so header elements with these names can be bound to the right type.
   */
  private static HashMap<QName, Class> knownHeaders;

  static {
    QueryOptions_QName = new QName("urn:partner.soap.sforce.com", "QueryOptions");
    AssignmentRuleHeader_QName = new QName("urn:partner.soap.sforce.com", "AssignmentRuleHeader");
    DisableFeedTrackingHeader_QName = new QName("urn:partner.soap.sforce.com", "DisableFeedTrackingHeader");
    ConditionalRequestHeader_QName = new QName("urn:partner.soap.sforce.com", "ConditionalRequestHeader");
    EmailHeader_QName = new QName("urn:partner.soap.sforce.com", "EmailHeader");
    LocaleOptions_QName = new QName("urn:partner.soap.sforce.com", "LocaleOptions");
    DebuggingHeader_QName = new QName("urn:partner.soap.sforce.com", "DebuggingHeader");
    OwnerChangeOptions_QName = new QName("urn:partner.soap.sforce.com", "OwnerChangeOptions");
    AllowFieldTruncationHeader_QName = new QName("urn:partner.soap.sforce.com", "AllowFieldTruncationHeader");
    LimitInfoHeader_QName = new QName("urn:partner.soap.sforce.com", "LimitInfoHeader");
    DebuggingInfo_QName = new QName("urn:partner.soap.sforce.com", "DebuggingInfo");
    PackageVersionHeader_QName = new QName("urn:partner.soap.sforce.com", "PackageVersionHeader");
    AllOrNoneHeader_QName = new QName("urn:partner.soap.sforce.com", "AllOrNoneHeader");
    MruHeader_QName = new QName("urn:partner.soap.sforce.com", "MruHeader");
    SessionHeader_QName = new QName("urn:partner.soap.sforce.com", "SessionHeader");
    CallOptions_QName = new QName("urn:partner.soap.sforce.com", "CallOptions");
    StreamingEnabledHeader_QName = new QName("urn:partner.soap.sforce.com", "StreamingEnabledHeader");
    LoginScopeHeader_QName = new QName("urn:partner.soap.sforce.com", "LoginScopeHeader");
    UserTerritoryDeleteHeader_QName = new QName("urn:partner.soap.sforce.com", "UserTerritoryDeleteHeader");
    DuplicateRuleHeader_QName = new QName("urn:partner.soap.sforce.com", "DuplicateRuleHeader");
    // The map is created before the put calls below, which fill it with twenty entries, one for
    // each header name except login and loginResponse.
    knownHeaders = new HashMap<>();
    login_QName = new QName("urn:partner.soap.sforce.com", "login");
    loginResponse_QName = new QName("urn:partner.soap.sforce.com", "loginResponse");
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.QueryOptions_QName, QueryOptions_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.AssignmentRuleHeader_QName, AssignmentRuleHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.DisableFeedTrackingHeader_QName, DisableFeedTrackingHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.ConditionalRequestHeader_QName, ConditionalRequestHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.EmailHeader_QName, EmailHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.LocaleOptions_QName, LocaleOptions_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.DebuggingHeader_QName, DebuggingHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.OwnerChangeOptions_QName, OwnerChangeOptions_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.AllowFieldTruncationHeader_QName, AllowFieldTruncationHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.LimitInfoHeader_QName, LimitInfoHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.DebuggingInfo_QName, DebuggingInfo_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.PackageVersionHeader_QName, PackageVersionHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.AllOrNoneHeader_QName, AllOrNoneHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.MruHeader_QName, MruHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.SessionHeader_QName, SessionHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.CallOptions_QName, CallOptions_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.StreamingEnabledHeader_QName, StreamingEnabledHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.LoginScopeHeader_QName, LoginScopeHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.UserTerritoryDeleteHeader_QName, UserTerritoryDeleteHeader_element.class);
    SalesforcePartnerConnection.knownHeaders.put(SalesforcePartnerConnection.DuplicateRuleHeader_QName, DuplicateRuleHeader_element.class);
  }

  /**
   * The config is changed in place: a login overwrites its service endpoint and session ID, so the
   * caller's object holds the new session afterwards.
   */
  public SalesforcePartnerConnection(ConnectorConfig cConfig) throws ConnectionException {
    extraHeaders = new HashMap<>();
    this.typeMapper = new TypeMapper(null, null, false);
    this.config = cConfig;
    this.typeMapper.setConfig(cConfig);
    // Runs before any branch below, so a config it rejects never reaches login.
    cConfig.verifyPartnerEndpoint();
    if (!cConfig.isManualLogin()) {
      // No session yet: the service endpoint is pointed at the auth endpoint first, because
      // newConnection reads getServiceEndpoint and login must go to the auth URL. For example, an
      // auth endpoint A gives a request sent to A, then the endpoint becomes the server URL from
      // the result.
      if (cConfig.getSessionId() == null) {
        cConfig.setServiceEndpoint(cConfig.getAuthEndpoint());
        LoginResult result = login(cConfig.getUsername(), cConfig.getPassword());
        cConfig.setSessionId(result.getSessionId());
        cConfig.setServiceEndpoint(result.getServerUrl());
      } else if (cConfig.getServiceEndpoint() == null) {
        throw new ConnectionException("Please set ServiceEndpoint");
      }
    }
    this.sessionHeaderElement = new SessionHeader_element();
    this.sessionHeaderElement.setSessionId(cConfig.getSessionId());
  }

  /**
   * A fresh SoapConnection per call; headers added to one do not carry over to the next. It
   * targets the config's current service endpoint, so calls made before and after the
   * constructor's login go to different URLs.
   */
  private SoapConnection newConnection() {
    SoapConnection soapConnection = new SoapConnection(this.config.getServiceEndpoint(), "urn:sobject.partner.soap.sforce.com", this.typeMapper, this.config);
    soapConnection.setConnection(this);
    soapConnection.setKnownHeaders(knownHeaders);
    return soapConnection;
  }

  /**
   * Throws ConnectionException if sending fails; the response is cast to LoginResponse_element and
   * its result is returned. Only the username is logged, never the password.
   */
  public LoginResult login(String username, String password) throws ConnectionException {
    SoapConnection conn = newConnection();
    Login_element requestWrapper = new Login_element();
    requestWrapper.setUsername(username);
    requestWrapper.setPassword(password);
    // Scope and call-options headers are added before the extra headers; if extraHeaders also has
    // one of these names, it is added after them.
    if (loginScopeHeaderElement != null) conn.addHeader(SalesforcePartnerConnection.LoginScopeHeader_QName, this.loginScopeHeaderElement);
    if (callOptionsElement != null) conn.addHeader(SalesforcePartnerConnection.CallOptions_QName, this.callOptionsElement);
    addHeaders(conn);
    log.info("PartnerConnectionRequest for username: " + username);
    log.info("Login QName: " + login_QName);
    log.info("Login Response QName: " + loginResponse_QName);
    LoginResponse_element response = (LoginResponse_element) conn.send("", login_QName, requestWrapper, loginResponse_QName, LoginResponse_element.class);
    log.info("Login Response received");
    return response.getResult();
  }

  private void addHeaders(SoapConnection conn) {
    for (Map.Entry<QName, XMLizable> xMLizableEntry : extraHeaders.entrySet()) {
      conn.addHeader(xMLizableEntry.getKey(), xMLizableEntry.getValue());
    }
  }
}
