package com.draralio.testengine.entity;

import lombok.Data;

/**
 * One parameter of a keyword template.
 */
@Data
public class KeywordParemeterEntity {
  private String name;
  private String data_type;
  private boolean _mandatory;
}
