/*
 * Mutable holder pairing an element and application version with screenshot URL strings; Lombok
 * generates getters, setters, value-based equals/hashCode and toString.
 */
package com.draralio.testengine.entity.autoheal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ElementScreenshotResponseEntity {
    private Long elementId;
    private Long applicationVersionId;
    private String elementScreenshotPresignedUrl;
    private String croppedElementScreenshotPresignedUrl;
    private String lastSuccessScreenShotUrl;
}
