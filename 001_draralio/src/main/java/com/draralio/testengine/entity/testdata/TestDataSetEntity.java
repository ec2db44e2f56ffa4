package com.draralio.testengine.entity.testdata;

import java.util.Map;

import lombok.Data;

@Data
public class TestDataSetEntity {
  private String name;
  private Integer position;
  private Boolean expectedToFail;
  private Map<String, Object> data;
}
