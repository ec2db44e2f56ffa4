package com.draralio.apiautomator.dto;

/**
 * Outcome of an API step run; names match the engine's result constants.
 */
public enum APIResultConstant {
    SUCCESS, FAILURE
}
