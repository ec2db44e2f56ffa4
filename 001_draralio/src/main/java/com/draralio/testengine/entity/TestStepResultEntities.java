/*
 * Wraps a list of step results so it travels as one object.
 */
package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

@Data
public class TestStepResultEntities {
  private List<TestStepResultEntity> testStepResults;
}
