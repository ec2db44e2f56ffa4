package com.draralio.sdk.runners;

import java.util.Map;

import lombok.Data;

/**
 * Credentials of the CI/CD integration the run was started from, handed to a post-plan hook.
 */
@Data
public class CICDCredentials {
  private Integer cicdIntegrationId;
  private Map<String, String> credentials;
}
