/*
 * Holds one alternative way to find a page element as a mutable Lombok bean with generated
 * accessors, equals, hashCode and toString. Through hostElements, a locator can nest further
 * locators of the same type and form a tree.
 */
package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.enums.BackupExecutionStatus;
import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.enums.LocatorSource;
import com.draralio.testengine.enums.LocatorStrategy;

import java.util.List;

import lombok.Data;

@Data
public class BackupLocator {
    private String locatorType;
    private String value;
    private int hostOrder;
    private HostType hostType;
    private List<BackupLocator> hostElements;
    private int preferenceOrder;
    private LocatorSource source;
    private LocatorStrategy locatorStrategy;
    private LocatorQuality codeNavQuality;
    private String codeNavComments;
    private LocatorQuality agentQuality;
    private String agentComments;
    private BackupExecutionStatus verificationStatus;
    /**
     * Boxed, so these counts may be null as well as zero.
     */
    private Integer verificationConsecutivePassCount;
    private Integer verificationConsecutiveFailCount;

}
