/*
 * Lists what to do with the session after an abort, each option with an id and a label.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum OnAbortedAction {
  Reuse_Session(1,"Delete All Cookies & Reuse Current Session"),
  Restart_Session(2,"Restart Session");

	private Integer id;
	private String name;

	/**
	 * Ids 1 and 2 map to their constants, and any other id returns null. A null id throws
	 * NullPointerException when the switch unboxes it.
	 */
	public static OnAbortedAction getActions(Integer id) {
		switch (id){
		case 1: return Reuse_Session;
		case 2: return Restart_Session;
		default: return null;
		}
	}
}
