package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Operating system an environment runs on. os is the lower-case name drivers report;
 * displayName is the name shown to users.
 */
@Getter
@AllArgsConstructor
public enum Platform {
  Windows("windows", "Windows"),
  Mac("mac", "MAC OS"),
  Linux("linux", "Linux"),
  Android("android", "Android"),
  iOS("ios", "iOS");

  private final String os;
  private final String displayName;
}
