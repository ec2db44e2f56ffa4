package com.draralio.customfunc.entity;

/**
 * Whether a cloud phone number is free or held by a test case.
 */
public enum PhoneNumberStatus {
  AVAILABLE, ASSIGNED
}
