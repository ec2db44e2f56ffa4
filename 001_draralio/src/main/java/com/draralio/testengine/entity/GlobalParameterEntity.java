package com.draralio.testengine.entity;

import com.draralio.testengine.entity.testdata.VariableEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * The tenant's global parameters: one variable per parameter.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GlobalParameterEntity {
  private List<VariableEntity> variables;
}
