/*
 * Bounds and a test data reference for a for-loop step; Jackson skips unknown JSON properties when
 * reading.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TestStepForLoopEntity {
  private int startIndex;
  private int endIndex;

  private Long testDataId;
}
