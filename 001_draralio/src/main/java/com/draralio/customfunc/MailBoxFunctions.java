package com.draralio.customfunc;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import lombok.Data;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Built-in data generator functions reading the emails a cloud mailbox received.
 */
@Data
public class MailBoxFunctions {
  private String jwtApiKey;
  /** The cloud API's mail_boxes URL. */
  private String baseUrl;
  private RemoteWebDriver remoteWebDriver;
  private boolean mobileApp;

  /** Body of the latest email to the address (GET {baseUrl}/messages/latest?email=). */
  public String latestEmail(String email) throws Exception {
    return CloudCall.send("GET", baseUrl + "/messages/latest?email=" + URLEncoder.encode(email, StandardCharsets.UTF_8),
        jwtApiKey, null);
  }

  /** The one-time code in the latest email. */
  public String otp(String email) throws Exception {
    return CloudCall.otp(latestEmail(email));
  }
}
