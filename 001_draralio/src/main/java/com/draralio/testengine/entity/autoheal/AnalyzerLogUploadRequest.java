/*
 * Holds one analyzer log upload (raw bytes, owning test case result id, log kind); outside its
 * package it is created through the builder, since the all-args constructor is package-private.
 */
package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.enums.AnalyzerLogKind;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class AnalyzerLogUploadRequest {
    private byte[] payload;
    private Long testCaseResultId;
    private AnalyzerLogKind kind;
}
