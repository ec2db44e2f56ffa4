/*
 * Names two upload request kinds, intermediate and end.
 */
package com.draralio.testengine.entity;

public enum StepResultUploadRequestType {

  INTERMEDIATE, END
}
