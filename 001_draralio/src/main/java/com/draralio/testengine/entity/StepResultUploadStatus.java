/*
 * Names two upload states, submitted and done.
 */
package com.draralio.testengine.entity;

public enum StepResultUploadStatus {

  SUBMITTED, DONE
}
