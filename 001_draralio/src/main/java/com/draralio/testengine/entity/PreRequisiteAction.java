/*
 * Lists whether a failed prerequisite stops execution or reports and continues.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum PreRequisiteAction {
  Abort(1,"Stop Execution"),
  Continue(2,"Report and continue ");

	private Integer id;
	private String name;
}
