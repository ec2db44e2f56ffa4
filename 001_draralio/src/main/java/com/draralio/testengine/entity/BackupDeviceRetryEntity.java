/*
 * A plain Lombok data holder for one backup-device retry on a result entity within an execution
 * run, with its start and end timestamps and an allocation flag.
 */
package com.draralio.testengine.entity;

import java.sql.Timestamp;

import lombok.Data;

@Data
public class BackupDeviceRetryEntity {
    private Long id;
    private Long executionRunId;
    private Long resultEntityId;
    private ResultEntityType resultEntityType;
    private Long platformDeviceId;
    private String apexDeviceId;
    private Timestamp retryInitiatedOn;
    private Timestamp retryCompletedOn;
    private Boolean isDeviceAllocated;
}
