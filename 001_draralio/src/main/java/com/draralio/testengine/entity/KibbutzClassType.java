package com.draralio.testengine.entity;

/**
 * Kind of plugin class loaded from a plugin jar.
 */
public enum KibbutzClassType {
  TEST_PLAN_HOOK
}
