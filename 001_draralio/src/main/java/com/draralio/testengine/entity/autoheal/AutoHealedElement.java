/*
 * Holds one auto-heal result as a mutable Lombok data object, whose generated getters, setters,
 * equals, hashCode and toString cover every field. It pairs the original and healed locator with
 * quality verdicts, a snapshot of the element's tag, text, attributes, ancestors and position, and
 * per-host locator pairs. Collection fields start empty and Boolean flags start false, so a fresh
 * instance returns no null for them.
 */
package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.enums.AutoHealActionType;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.enums.LocatorSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class AutoHealedElement {
    private Long elementId;
    private AutoHealType healType;
    private LocatorSource source;
    private LocatorQuality codeNavQuality;
    private String codeNavComments;
    private LocatorQuality agentQuality;
    private String agentComments;
    private AutoHealActionType actionType;
    private String originalLocatorValue;
    private LocatorType originalLocatorType;
    private String healedLocatorValue;
    private LocatorType healedLocatorType;
    private Integer aiConfidenceScore;
    private Integer backupIterations;
    private Boolean isKeyNotFoundInContext = false;
    private Map<String,String> attributes = new HashMap<>();
    private List<ParentElement> parentHierarchy = new ArrayList<>();
    private String tagName;
    private String textContent;
    private ElementPosition position;
    /**
     * Starts at zero so the first addHealDuration call adds to 0 rather than unboxing a null.
     */
    private Long healDuration = 0L;
    private AutoHealStatus status;
    private List<HostElementInfo> hostElements = new ArrayList<>();
    private Long testCaseResultId;
    private Boolean isLearned = false;
    private Boolean isTmpPrimary = false;
    private List<AnchorLocator> anchoredBy = new ArrayList<>();
    private String faaAnalysisId;
    private String recordedName;
	/**
	 * These recorded* fields keep the element as captured at recording time, separate from the
	 * tagName, textContent and attributes fields above.
	 */
	private String recordedTagName;
	private String recordedTextContent;
	private Map<String, String> recordedAttributes = new HashMap<>();
	private List<String> recordedAncestors = new ArrayList<>();
    // Agent-Based Healing fields
    private Boolean isAgentHealed = false;

    /**
     * Adds to the running total instead of replacing it; for example, calls with 120 then 30 on a
     * fresh instance leave healDuration at 150.
     */
    public void addHealDuration(long duration) {
        healDuration += duration;
    }

    /**
     * One entry per host in hostElements, giving that host's original and healed locator.
     */
    @Data
    public static class HostElementInfo {
        private Long id;
        private String healedLocatorValue;
        private LocatorType healedLocatorType;
        private String originalLocatorValue;
        private LocatorType originalLocatorType;
        private HostType hostType;
    }
    @Data
    public static class ElementPosition {
        private Integer x;
        private Integer y;
        private Integer width;
        private Integer height;
    }

    /**
     * One ancestor in parentHierarchy, carrying its tag, attributes and a level number.
     */
    @Data
    public static class ParentElement {
        private String tagName;
        private Map<String, String> attributes = new HashMap<>();
        private Integer level;
    }
    @Data
    public static class AnchorLocator {
        private String locatorType;
        private String locatorValue;
        
        /**
         * Declaring the two-argument constructor removes Java's implicit default one, so the
         * no-argument form is written out here.
         */
        public AnchorLocator() {
        }
        
        public AnchorLocator(String locatorType, String locatorValue) {
            this.locatorType = locatorType;
            this.locatorValue = locatorValue;
        }
    }
}
