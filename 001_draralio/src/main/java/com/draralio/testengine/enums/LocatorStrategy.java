/*
 * Names the strategies used to build element locators. Jackson writes each one as its kebab-case
 * value, and fromValue reads it back from the trimmed text, matching either the value or the
 * constant name regardless of case.
 */
package com.draralio.testengine.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum LocatorStrategy {
  ELEMENT_ATTRS("element-attrs"),
  ATTR_COMBO("attr-combo"),
  ANCESTOR_CHAIN("ancestor-chain"),
  ELEMENT_SIBLING("element-sibling"),
  ANCESTOR_SIBLING("ancestor-sibling"),
  DESCENDANT_SCOPE("descendant-scope"),
  CHILD_CHAIN("child-chain"),
  ABSOLUTE_XPATH("absolute-xpath"),
  SIBLING_TEXT_ANCHOR("sibling-text-anchor"),
  STATE_FILTER("state-filter"),
  NTH_OF_SELECTOR("nth-of-selector"),
  DESCENDANT_ANCHOR("descendant-anchor"),
  PRECEDING_SIBLING_CONTEXT("preceding-sibling-context");

  private final String value;

  LocatorStrategy(String value) {
    this.value = value;
  }

  @JsonValue
  public String getValue() {
    return value;
  }

  @JsonCreator
  public static LocatorStrategy fromValue(String raw) {
    if (raw == null) return null;
    String v = raw.trim();
    // "Ancestor_Chain" and "ancestor-chain" both match ANCESTOR_CHAIN; null or unmatched text
    // returns null rather than throwing.
    for (LocatorStrategy s : values()) {
      if (s.value.equalsIgnoreCase(v) || s.name().equalsIgnoreCase(v)) {
        return s;
      }
    }
    return null;
  }
}
