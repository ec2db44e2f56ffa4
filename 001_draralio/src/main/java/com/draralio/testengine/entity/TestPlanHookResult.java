package com.draralio.testengine.entity;

import com.draralio.testengine.constants.HookResult;

import java.util.List;

import lombok.Data;

/**
 * Outcome of a test plan hook run, posted back to the cloud.
 */
@Data
public class TestPlanHookResult {
  private Long hookId;
  private Long executionResultId;
  private List<KibbutzPluginTestPlanHookDataEntity> data;
  private HookResult result;
  private String message;
  private Integer cicdIntegrationId;
}
