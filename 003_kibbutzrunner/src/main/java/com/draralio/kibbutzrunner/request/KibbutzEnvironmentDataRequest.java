/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for all three fields.
 */
package com.draralio.kibbutzrunner.request;

import java.util.List;

import lombok.Data;

/**
 * An environment with its variables.
 */
@Data
public class KibbutzEnvironmentDataRequest {
  private Long id;
  private String name;
  private List<VariableEntityRequest> variables;
}
