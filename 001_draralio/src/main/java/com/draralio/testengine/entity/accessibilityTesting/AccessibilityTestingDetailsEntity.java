/*
 * Mutable holder for accessibility test settings, page data and presigned URLs; Lombok generates
 * accessors, field-based equals and hashCode, and toString.
 */
package com.draralio.testengine.entity.accessibilityTesting;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.draralio.testengine.enums.AccessibilityTestingType;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class AccessibilityTestingDetailsEntity {
    private String resultPresignedUrl;
    private String screenshotPresignedUploadUrl;
    private String pageSourcePreSignedUploadUrl;
    /**
     * Starts false rather than null, though the setter still accepts null.
     */
    private Boolean accessibilityEnabled = false;
    private String pageSource;
    private CallBackInfoEntity callbackInfo;
    /**
     * When deserializing, Jackson also accepts the key accessibilityServerUrl for this field.
     */
    @JsonAlias("accessibilityServerUrl")
    private String accessibilitySubmissionBaseUrl;
    private String screenshotPresignedDownloadUrl;
    private String pageSourcePreSignedDownloadUrl;
    private AccessibilityTestingType accessibilityTestingType;
    private String localScreenshotPath;
}
