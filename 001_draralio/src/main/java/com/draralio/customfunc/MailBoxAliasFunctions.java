package com.draralio.customfunc;

import com.draralio.customfunc.common.RuntimeDataProvider;
import com.draralio.customfunc.entity.MailBoxStatus;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import lombok.Data;

import org.apache.commons.lang3.RandomStringUtils;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Built-in data generator functions for mailbox aliases: plus-addresses of a cloud mailbox that
 * are held for the test case until it ends.
 */
@Data
public class MailBoxAliasFunctions {
  private String jwtApiKey;
  private Map<String, String> envSettings;
  private Long executionResultId;
  private RuntimeDataProvider runtimeDataProvider;
  /** The cloud API's mail_box_alias URL. */
  private String baseUrl;
  private Long testCaseResultId;
  private RemoteWebDriver remoteWebDriver;

  /**
   * A new alias of the mailbox, e.g. "qa+k3j9x2ab@example.com" for "qa@example.com", registered
   * with the cloud API (POST {baseUrl}) as assigned to the current test case.
   */
  public String generateMailBoxAlias(String mailBoxEmail) throws Exception {
    int at = mailBoxEmail.indexOf('@');
    String alias = mailBoxEmail.substring(0, at) + "+" + RandomStringUtils.secure().nextAlphanumeric(8).toLowerCase()
        + mailBoxEmail.substring(at);
    String body = new ObjectMapper().writeValueAsString(Map.of("email", alias, "status", MailBoxStatus.ASSIGNED,
        "testCaseResultId", testCaseResultId, "executionResultId", executionResultId));
    CloudCall.send("POST", baseUrl, jwtApiKey, body);
    return alias;
  }
}
