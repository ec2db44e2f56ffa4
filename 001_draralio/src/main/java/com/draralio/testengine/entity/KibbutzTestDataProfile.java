package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

/**
 * A test data profile handed to an add-on step.
 */
@Data
public class KibbutzTestDataProfile {
  private Long id;
  private String name;
  private List<TestDataSet> testDataSets;
}
