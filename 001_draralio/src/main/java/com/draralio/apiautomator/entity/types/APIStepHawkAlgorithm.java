package com.draralio.apiautomator.entity.types;

/**
 * Values of the hawk algorithm of an API step.
 */
public enum APIStepHawkAlgorithm {
    SHA1, SHA_256
}
