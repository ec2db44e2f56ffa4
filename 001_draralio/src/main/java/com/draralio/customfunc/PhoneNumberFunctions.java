package com.draralio.customfunc;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import lombok.Data;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Built-in data generator functions reading the text messages a cloud phone number received.
 */
@Data
public class PhoneNumberFunctions {
  private String jwtApiKey;
  /** The cloud API's phone_numbers URL. */
  private String baseUrl;
  private RemoteWebDriver remoteWebDriver;
  private boolean mobileApp;

  /** Text of the latest message to the number (GET {baseUrl}/messages/latest?phoneNumber=). */
  public String latestMessage(String phoneNumber) throws Exception {
    return CloudCall.send("GET", baseUrl + "/messages/latest?phoneNumber="
        + URLEncoder.encode(phoneNumber, StandardCharsets.UTF_8), jwtApiKey, null);
  }

  /** The one-time code in the latest message, e.g. "482913" from "Your code is 482913". */
  public String otp(String phoneNumber) throws Exception {
    return CloudCall.otp(latestMessage(phoneNumber));
  }
}
