package com.draralio.testengine.entity;

import com.draralio.testengine.nlpsnippets.FindByType;

/**
 * How an element's definition is to be read; the constant names are the names the cloud sends.
 */
public enum LocatorType {
  xpath, csspath, id_value, name, link_text, partial_link_text, class_name, tag_name, accessibility_id,
  ios_predicate_string, ios_class_chain, js_path, resource_id, IMAGE, flutter_key, flutter_text,
  flutter_text_containing, flutter_type, flutter_semantics_label;

  /**
   * The locator type a find-by type stands for; null for NOT_USED or null.
   */
  public static LocatorType getType(FindByType findByType) {
    if (findByType == null) {
      return null;
    }
    return switch (findByType) {
      case XPATH -> xpath;
      case CSS_SELECTOR -> csspath;
      case ID -> id_value;
      case NAME -> name;
      case LINK_TEXT -> link_text;
      case PARTIAL_LINK_TEXT -> partial_link_text;
      case CLASS_NAME -> class_name;
      case TAG_NAME -> tag_name;
      case ACCESSIBILITY_ID -> accessibility_id;
      case IOS_PREDICATE_STRING -> ios_predicate_string;
      case IOS_CLASS_CHAIN -> ios_class_chain;
      case JS_PATH -> js_path;
      case RESOURCE_ID -> resource_id;
      case IMAGE -> IMAGE;
      case FLUTTER_KEY -> flutter_key;
      case FLUTTER_TEXT -> flutter_text;
      case FLUTTER_TEXT_CONTAINING -> flutter_text_containing;
      case FLUTTER_TYPE -> flutter_type;
      case FLUTTER_SEMANTICS_LABEL -> flutter_semantics_label;
      default -> null;
    };
  }
}
