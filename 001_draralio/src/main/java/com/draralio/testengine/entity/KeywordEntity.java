package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

@Data
public class KeywordEntity {
  private List<KeywordParemeterEntity> parameterList;
}
