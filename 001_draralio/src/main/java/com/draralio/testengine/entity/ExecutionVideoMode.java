/*
 * Lists the video recording modes, where only OFF counts as disabled.
 */
package com.draralio.testengine.entity;

public enum ExecutionVideoMode {
	OFF,BROWSER_BASED,FULL_WINDOW_SCREEN;

	public boolean isEnabled() {
		return this != OFF;
	}
}
