package com.draralio.kibbutzrunner.request;

import java.util.List;

import lombok.Data;

/**
 * A test data profile with its data sets.
 */
@Data
public class KibbutzTestDataProfileRequest {
  private Long id;
  private String name;
  private List<TestDataSetRequest> testDataSets;
}
