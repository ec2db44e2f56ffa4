package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

/**
 * A keyword template and the parameters it takes.
 */
@Data
public class KeywordEntity {
  private List<KeywordParemeterEntity> parameterList;
}
