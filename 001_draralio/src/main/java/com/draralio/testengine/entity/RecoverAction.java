/*
 * Lists the recovery choices after a step error, each with an id and a label.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum RecoverAction {
  Run_Next_Testcase(1,"Abort Test Case and Run Next Test Case"),
  Run_Next_Step(2, "Report Error and Run Next Step");

	private Integer id;
	private String name;
}
