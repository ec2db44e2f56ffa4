/*
 * Test tool kinds, each mapped to a numeric id and a display name.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ToolType {
    Manual(1, "Manual"),
    Selenium(2, "Selenium"),
    QTP(3, "Quick Test Professional");
    private Integer id;
    private String displayName;
}
