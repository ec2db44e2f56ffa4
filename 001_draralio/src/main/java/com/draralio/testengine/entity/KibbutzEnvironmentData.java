package com.draralio.testengine.entity;

import com.draralio.testengine.entity.testdata.VariableEntity;

import java.util.List;

import lombok.Data;

/**
 * An environment handed to an add-on step, with its variables.
 */
@Data
public class KibbutzEnvironmentData {
  private Long id;
  private String name;
  private List<VariableEntity> variables;
}
