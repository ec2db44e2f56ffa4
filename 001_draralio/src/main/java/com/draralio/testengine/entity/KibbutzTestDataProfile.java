package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

@Data
public class KibbutzTestDataProfile {
  private Long id;
  private String name;
  private List<TestDataSet> testDataSets;
}
