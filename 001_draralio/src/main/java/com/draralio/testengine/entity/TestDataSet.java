package com.draralio.testengine.entity;

import lombok.Data;

import org.json.JSONObject;

@Data
public class TestDataSet {
  private String name;
  private JSONObject data;
}
