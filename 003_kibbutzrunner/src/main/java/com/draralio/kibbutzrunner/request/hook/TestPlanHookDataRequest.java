package com.draralio.kibbutzrunner.request.hook;

import lombok.Data;

/**
 * A value given to a test plan hook parameter.
 */
@Data
public class TestPlanHookDataRequest {
  private String name;
  private String value;
  private TestPlanHookParameterRequest parameter;
}
