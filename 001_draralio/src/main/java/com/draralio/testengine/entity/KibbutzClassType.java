package com.draralio.testengine.entity;

/**
 * Kind of plugin class loaded from a plugin jar.
 */
public enum KibbutzClassType {
  NLP, TEST_PLAN_HOOK
}
