/*
 * Step priorities with numeric ids and display names; MEDIUM has id 3, after MINOR's 2.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum TestStepPriority {
  MAJOR(1, "Major"),
  MINOR(2, "Minor"),
  MEDIUM(3, "Medium");

  private Integer id;
  private String name;
}
