package com.draralio.testengine.entity;

/**
 * Where an app under test comes from: the app details of the project or an uploaded file.
 */
public enum AppPathType {
  APP_DETAILS, UPLOADS
}
