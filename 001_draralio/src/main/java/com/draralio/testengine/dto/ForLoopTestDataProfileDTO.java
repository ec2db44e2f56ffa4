package com.draralio.testengine.dto;

import lombok.Data;

/**
 * The test data profile a for loop iterates over, as sent with a step result.
 */
@Data
public class ForLoopTestDataProfileDTO {
  private Long id;
  private String value;
}
