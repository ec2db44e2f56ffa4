/*
 * Lists test result states, each with a numeric id and a display name used for lookup both ways.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ResultConstant {
  SUCCESS(0, "Passed"),
  FAILURE(1, "Failed"),
  /**
   * The ids are not contiguous: 2, 4 and 8 are unused.
   */
  NOT_EXECUTED(3, "Not Executed"),
  QUEUED(5, "Queued"),
  STOPPED(6, "Stopped"),
  PAUSED(7, "Paused"),
  RUNNING(9, "Running");

  private Integer id;
  private String name;

  /**
   * An unknown or null id returns null, because equals on a null argument returns false.
   */
  public static ResultConstant getByID(Integer id) {
    for(ResultConstant mount : values()) {
      if(mount.getId().equals(id)) {
        return mount;
      }
    }
    return null;
  }

  public static ResultConstant getResultByName(String name) {
    for(ResultConstant resultConstant : values()) {
      if(resultConstant.getName().equals(name)) {
        return resultConstant;
      }
    }
    return null;
  }

  /**
   * QUEUED, PAUSED and RUNNING count as not completed. The other four states count as completed.
   */
  public  boolean isCompleted(){
    return this== SUCCESS || this== FAILURE || this== NOT_EXECUTED || this== STOPPED;
  }
}
