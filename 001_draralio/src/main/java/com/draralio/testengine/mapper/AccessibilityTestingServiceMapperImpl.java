/*
 * Implements the accessibility request mapping by copying each non-null URL and callback field
 * from the details. It then hands the platform and device fields to the interface's default
 * methods. It is registered as a Spring component so it can be injected.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.accessibilityTesting.AccessibilityServiceRequestEntity;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;

import org.openqa.selenium.Capabilities;
import org.springframework.stereotype.Component;

@Component
public class AccessibilityTestingServiceMapperImpl implements AccessibilityTestingServiceMapper {

    @Override
    public AccessibilityServiceRequestEntity map(AccessibilityTestingDetailsEntity details, Capabilities capabilities, Long scaleFactor) {
        // Returns null only when all three inputs are null. With just details null, an entity is
        // still built from the capabilities.
        if (details == null && capabilities == null && scaleFactor == null) {
            return null;
        }

        AccessibilityServiceRequestEntity accessibilityServiceRequestEntity = new AccessibilityServiceRequestEntity();

        // Each setter is guarded, so a null source value leaves that target field as the new
        // entity starts it.
        if (details != null) {
            if (details.getPageSourcePreSignedDownloadUrl() != null) {
                accessibilityServiceRequestEntity.setPageSourceUrl(details.getPageSourcePreSignedDownloadUrl());
            }

            if (details.getResultPresignedUrl() != null) {
                accessibilityServiceRequestEntity.setResultUploadUrl(details.getResultPresignedUrl());
            }

            if (details.getScreenshotPresignedDownloadUrl() != null) {
                accessibilityServiceRequestEntity.setImageUrl(
                        details.getScreenshotPresignedDownloadUrl());
            }

            if (details.getCallbackInfo() != null) {
                accessibilityServiceRequestEntity.setCallbackInfo(details.getCallbackInfo());
            }

            if (details.getAccessibilitySubmissionBaseUrl() != null) {
                accessibilityServiceRequestEntity.setAccessibilitySubmissionBaseUrl(
                        details.getAccessibilitySubmissionBaseUrl());
            }
        }

        // These two run whenever the first check passes, whatever details holds.
        accessibilityServiceRequestEntity.setPlatformName(getPlatformName(capabilities));
        accessibilityServiceRequestEntity.setDeviceInfo(mapDeviceInfo(capabilities, scaleFactor));
        return accessibilityServiceRequestEntity;
    }

}
