/*
 * Holds a step result's UUID, its auto-heal status and its healed elements, keyed by string in a
 * map that starts empty.
 */
package com.draralio.testengine.dto;

import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class AutoHealedStepResultDTO {
    private String stepResultUuid;
    private AutoHealStatus status;
    private Map<String, AutoHealedElement> healedElements = new HashMap<>();
}
