package com.draralio.testengine.entity;

/**
 * Kind of a test data value; the constant names are the type names the cloud sends.
 */
public enum TestDataType {
  raw, parameter, runtime, global, environment, random, function, phone_number, mail_box, upload_path, selectable;

  /**
   * Looks a type up by its name; a name that matches no constant counts as raw.
   */
  public static TestDataType getTestDataType(String name) {
    for (TestDataType type : values()) {
      if (type.name().equals(name)) {
        return type;
      }
    }
    return raw;
  }
}
