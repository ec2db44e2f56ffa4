/*
 * Enumerates the ways a field definition can be created, each with a numeric id and a display name
 * that Lombok getters expose.
 */
package com.draralio.testengine.entity;

import lombok.Getter;

@Getter
public enum FieldDefinitionCreateType {

  MANUAL(1, "Manual"),
  CHROME(2, "Chrome"),
  ADVANCED(3, "Chrome");

  private Integer id;
  private String displayName;

  FieldDefinitionCreateType(final Integer id, final String displayName) {
    this.id = id;
    this.displayName = displayName;
  }
}
