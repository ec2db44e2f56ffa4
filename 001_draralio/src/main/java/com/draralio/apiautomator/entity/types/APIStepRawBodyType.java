package com.draralio.apiautomator.entity.types;

/**
 * Values of the raw body type of an API step.
 */
public enum APIStepRawBodyType {
    HTML, JAVASCRIPT, JSON, TEXT, XML
}
