/*
 * Enumerates external agent kinds, of which SELENIUM is the only one.
 */
package com.draralio.testengine.entity;

public enum ExternalAgentType {
	SELENIUM;
}
