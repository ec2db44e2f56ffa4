package com.draralio.testengine.entity;

import lombok.Data;

import org.json.JSONObject;

@Data
public class KibbutzTestDataSet {
  private Long id;
  private String name;
  private JSONObject params;
}
