package com.draralio.testengine.dto;

import com.draralio.testengine.entity.TestStepType;

import lombok.Data;

@Data
public class LoopDataMapDTO {
  private TestStepType type;
  private String value;
  private Boolean isEncrypted;
}
