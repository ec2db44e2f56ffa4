package com.draralio.testengine.entity;

import com.draralio.testengine.entity.testdata.VariableEntity;

import java.util.List;

import lombok.Data;

@Data
public class KibbutzEnvironmentData {
  private Long id;
  private String name;
  private List<VariableEntity> variables;
}
