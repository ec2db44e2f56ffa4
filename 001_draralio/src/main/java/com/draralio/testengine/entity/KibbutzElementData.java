package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class KibbutzElementData {
  private String name;
}
