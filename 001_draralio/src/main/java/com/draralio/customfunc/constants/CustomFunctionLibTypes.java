package com.draralio.customfunc.constants;

import java.util.Arrays;

/**
 * Library a data generator function comes from, by the numeric id the cloud sends: 1 the Faker
 * providers, 2 the built-in function classes.
 */
public enum CustomFunctionLibTypes {
  Faker(1), Default(2);

  private final int id;

  CustomFunctionLibTypes(int id) {
    this.id = id;
  }

  /** Null when no type has the id. */
  public static CustomFunctionLibTypes getType(Integer id) {
    return Arrays.stream(values()).filter(type -> id != null && type.id == id).findFirst().orElse(null);
  }
}
