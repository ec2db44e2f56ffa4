package com.draralio.testengine.entity;

public enum KibbutzNLPAfterType {
  NONE, AFTER_CASE_NLP_TEMPLATE
}
