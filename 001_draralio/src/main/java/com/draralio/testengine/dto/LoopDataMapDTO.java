package com.draralio.testengine.dto;

import lombok.Data;

/**
 * One side of a for-loop condition as sent with a step result: its data type name and value.
 */
@Data
public class LoopDataMapDTO {
  private String type;
  private String value;
  private Boolean isEncrypted;
}
