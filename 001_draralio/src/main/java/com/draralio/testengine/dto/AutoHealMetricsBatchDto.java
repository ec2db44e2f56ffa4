/*
 * Batches auto-heal event metrics with false-positive metrics; both lists start empty rather than
 * null, so callers can add entries straight away without checking.
 */
package com.draralio.testengine.dto;

import com.draralio.testengine.entity.autoheal.AutoHealAnalyticsData;
import com.draralio.testengine.entity.autoheal.AutoHealFalsePositiveAnalyticsData;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AutoHealMetricsBatchDto {
    private List<AutoHealAnalyticsData> eventMetrics = new ArrayList<>();
    private List<AutoHealFalsePositiveAnalyticsData> falsePositiveMetrics = new ArrayList<>();
}
