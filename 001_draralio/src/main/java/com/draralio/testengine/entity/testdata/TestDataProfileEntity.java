package com.draralio.testengine.entity.testdata;

import java.util.List;

import lombok.Data;

/**
 * A test data profile: its data sets and which parameters hold passwords.
 */
@Data
public class TestDataProfileEntity {
  private Long id;
  private String name;
  private List<TestDataSetEntity> testDataSets;
  private List<String> passwords;
}
