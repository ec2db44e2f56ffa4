/*
 * Carries a single upload URL string in a Lombok @Data bean.
 */
package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class ExecutionVideoUploadUrlEntity {
	private String uploadUrl;
}
