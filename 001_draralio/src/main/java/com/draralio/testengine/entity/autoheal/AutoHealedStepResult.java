/*
 * Links one step result and its UUID to an auto-heal status and to a map of healed elements keyed
 * by string, which starts empty.
 */
package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.dto.TestStepResultDTO;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * Step Result object for auto heal event.
 *
 */
@Data
public class AutoHealedStepResult {
    private TestStepResultDTO stepResult;
    private String stepResultUuid;
    private AutoHealStatus status;
    private Map<String, AutoHealedElement> healedElements = new HashMap<>();
}
