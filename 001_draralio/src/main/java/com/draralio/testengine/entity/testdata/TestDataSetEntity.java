package com.draralio.testengine.entity.testdata;

import java.util.Map;

import lombok.Data;

/**
 * One row of a test data profile: its name, position and parameter values.
 */
@Data
public class TestDataSetEntity {
  private String name;
  private Integer position;
  private Boolean expectedToFail;
  private Map<String, Object> data;
}
