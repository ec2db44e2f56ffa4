package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Driver session details the cloud sends with an environment; the engine passes it on as is.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverSessionRequest {
}
