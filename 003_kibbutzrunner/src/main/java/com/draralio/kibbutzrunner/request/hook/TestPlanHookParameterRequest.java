/*
 * Lombok @Data generates accessors, equals, hashCode and toString, and because allowedValues is an
 * array, equals compares its contents.
 */
package com.draralio.kibbutzrunner.request.hook;

import com.draralio.kibbutzrunner.enums.TestPlanHookParameterType;

import lombok.Data;

/**
 * A parameter of a test plan hook.
 */
@Data
public class TestPlanHookParameterRequest {
  private Long id;
  private Long testPlanHookId;
  private String name;
  private String description;
  private TestPlanHookParameterType type;
  private String reference;
  private String[] allowedValues;
}
