package com.draralio.testengine.entity.testdata;

import java.util.List;

import lombok.Data;

@Data
public class TestDataProfileEntity {
  private Long id;
  private String name;
  private List<TestDataSetEntity> testDataSets;
  private List<String> passwords;
}
