package com.draralio.testengine.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * What every test plan hook run carries: the key its calls to the cloud authenticate with.
 */
@Getter
@Setter
public class TestPlanHookEntity {
  private String jwtApiKey;
}
