/*
 * Trigger sources as bare constants, with no ids or display names.
 */
package com.draralio.testengine.entity;

public enum TriggeredType {
    MANUAL, SCHEDULED, API, TMS
}
