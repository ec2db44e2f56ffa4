package com.draralio.testengine.entity;

import lombok.Data;

/**
 * Which iteration of a loop a step result belongs to.
 */
@Data
public class StepResultForLoopMetadataEntity {
  private Integer index;
  private String iteration;
  private String testDataName;
  private Boolean emptyIterations;
  private ForLoopConditionsEntity forLoopConditions;
}
