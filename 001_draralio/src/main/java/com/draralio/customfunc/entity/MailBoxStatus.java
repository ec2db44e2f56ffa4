package com.draralio.customfunc.entity;

/**
 * Whether a cloud mailbox is free or held by a test case.
 */
public enum MailBoxStatus {
  AVAILABLE, ASSIGNED
}
