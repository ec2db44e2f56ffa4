package com.draralio.apiautomator.entity.types;

/**
 * Values of the form key format type of an API step.
 */
public enum APIStepFormKeyFormatType {
    FILE, FILE_URL, TEXT
}
