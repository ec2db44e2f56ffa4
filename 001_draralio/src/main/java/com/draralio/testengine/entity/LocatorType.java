package com.draralio.testengine.entity;

public enum LocatorType {
  xpath, csspath, id_value, name, link_text, partial_link_text, class_name, tag_name, accessibility_id, ios_predicate_string, ios_class_chain, js_path, resource_id, IMAGE, flutter_key, flutter_text, flutter_text_containing, flutter_type, flutter_semantics_label
}
