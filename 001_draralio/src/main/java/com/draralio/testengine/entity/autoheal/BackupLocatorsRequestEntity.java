/*
 * Carries the single element id whose backup locators are requested.
 */
package com.draralio.testengine.entity.autoheal;

import lombok.Data;

@Data
public class BackupLocatorsRequestEntity {
    private Long elementId;
}
