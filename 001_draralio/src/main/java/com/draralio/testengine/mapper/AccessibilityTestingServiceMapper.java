/*
 * Builds the request sent to an accessibility service from test details and a session's
 * capabilities. URL and callback fields come straight from the details, while platformName and
 * deviceInfo are computed from the capabilities by the two default methods. Null source properties
 * are skipped rather than written as null.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.accessibilityTesting.AccessibilityServiceDeviceRequestEntity;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityServiceRequestEntity;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;

import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValuePropertyMappingStrategy;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;
import org.openqa.selenium.Capabilities;

@Mapper(
    componentModel = "spring",
    unmappedTargetPolicy = ReportingPolicy.IGNORE,
    nullValuePropertyMappingStrategy = NullValuePropertyMappingStrategy.IGNORE,
    nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public interface AccessibilityTestingServiceMapper {

	/**
	 * Mappers.getMapper loads the implementation class by name, so callers outside Spring get a
	 * mapper without injection.
	 */
	AccessibilityTestingServiceMapper INSTANCE = Mappers.getMapper(AccessibilityTestingServiceMapper.class);

	@Mappings(value = {
			@Mapping(target = "pageSourceUrl", source = "details.pageSourcePreSignedDownloadUrl"),
			@Mapping(target = "resultUploadUrl", source = "details.resultPresignedUrl"),
			@Mapping(target = "imageUrl", source = "details.screenshotPresignedDownloadUrl"),
			@Mapping(target = "callbackInfo", source = "details.callbackInfo"),
			@Mapping(target = "platformName", expression = "java(getPlatformName(capabilities))"),
			@Mapping(target = "deviceInfo", expression = "java(mapDeviceInfo(capabilities, scaleFactor))"),
			@Mapping(target = "accessibilitySubmissionBaseUrl", source = "details.accessibilitySubmissionBaseUrl")
	})
	AccessibilityServiceRequestEntity map(AccessibilityTestingDetailsEntity details, Capabilities capabilities, Long scaleFactor);

	/**
	 * Reduces the session platform to IOS, ANDROID or WEB. Anything else falls back to WEB,
	 * including a null platform, which String.valueOf turns into "null". Example: platform ANDROID
	 * gives "ANDROID", while platform MAC gives "MAC" and so "WEB".
	 */
	default String getPlatformName(Capabilities capabilities) {
		String platformName = String.valueOf(capabilities.getPlatformName()).toUpperCase();
		return ("IOS".equals(platformName) || "ANDROID".equals(platformName)) ? platformName : "WEB";
	}

	/**
	 * Fills device details only for android and ios, keyed on the raw platformName capability in
	 * lower case. Any other platform gets an empty entity.
	 */
	default AccessibilityServiceDeviceRequestEntity mapDeviceInfo(
			Capabilities capabilities, Long scaleFactor) {
		AccessibilityServiceDeviceRequestEntity deviceEntity = new AccessibilityServiceDeviceRequestEntity();
		String platformName = String.valueOf(capabilities.getCapability("platformName")).toLowerCase();

		switch (platformName) {
			case "android" -> {
				// An absent viewport map leaves height and width null, but an absent string
				// capability becomes the text "null" through String.valueOf.
				Map<String, Object> viewportRect = (Map<String, Object>) capabilities.getCapability("appium:viewportRect");
				deviceEntity.setDeviceName(String.valueOf(capabilities.getCapability("appium:deviceManufacturer")));
				deviceEntity.setPackageName(String.valueOf(capabilities.getCapability("appium:appPackage")));
				deviceEntity.setDeviceHeight(viewportRect != null ? String.valueOf(viewportRect.get("height")) : null);
				deviceEntity.setDeviceWidth(viewportRect != null ? String.valueOf(viewportRect.get("width")) : null);
				deviceEntity.setScreenDensity((Long) capabilities.getCapability("appium:deviceScreenDensity"));
			}
			case "ios" -> {
				deviceEntity.setBundleId(String.valueOf(capabilities.getCapability("appium:bundleId")));
				// iOS density comes from the caller's scaleFactor, not from a capability.
				deviceEntity.setScreenDensity(scaleFactor);
			}
		}
		return deviceEntity;
	}
}
