/*
 * Identifies a result entity by its type and id, with a constructor that takes both in that order.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ExecutionVideoUploadUrlRequestEntity {
	private String resultEntityType;
	private Long resultEntityId;
}
