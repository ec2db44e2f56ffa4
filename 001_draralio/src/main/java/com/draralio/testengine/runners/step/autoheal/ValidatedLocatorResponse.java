/*
 * Holds backup locators sorted into successful and failed lists, plus successful ones grouped in
 * lists under an integer key.
 */
package com.draralio.testengine.runners.step.autoheal;

import com.draralio.testengine.entity.autoheal.BackupLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Lombok generates the accessors, and each collection starts empty, so getters return non-null
 * unless a setter stores null.
 */
@Data
public class ValidatedLocatorResponse {
  private List<BackupLocator> successfulLocators = new ArrayList<>();
  private List<BackupLocator> failedLocators = new ArrayList<>();
  private Map<Integer, List<BackupLocator>> successfulHostLocators = new HashMap<>();
}
