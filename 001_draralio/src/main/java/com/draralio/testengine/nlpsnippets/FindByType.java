package com.draralio.testengine.nlpsnippets;

import com.draralio.testengine.entity.LocatorType;

import java.util.Arrays;

/**
 * Locator strategy of a UI identifier, as the cloud sends it in an element's findByType.
 */
public enum FindByType {
  NOT_USED,
  ID,
  NAME,
  CLASS_NAME,
  CSS_SELECTOR,
  TAG_NAME,
  XPATH,
  ACCESSIBILITY_ID,
  LINK_TEXT,
  PARTIAL_LINK_TEXT,
  IOS_PREDICATE_STRING,
  IOS_CLASS_CHAIN,
  JS_PATH,
  RESOURCE_ID,
  IMAGE,
  FLUTTER_KEY,
  FLUTTER_TEXT,
  FLUTTER_TEXT_CONTAINING,
  FLUTTER_TYPE,
  FLUTTER_SEMANTICS_LABEL;

  /**
   * The find-by type a locator type stands for; NOT_USED for null.
   */
  public static FindByType getType(LocatorType locatorType) {
    return Arrays.stream(values()).filter(type -> type != NOT_USED && LocatorType.getType(type) == locatorType)
        .findFirst().orElse(NOT_USED);
  }
}
