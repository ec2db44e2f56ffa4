package com.draralio.testengine.entity;

import lombok.Data;

/**
 * One execution inside a run; the run only holds the list.
 */
@Data
public class ExecutionEntity {
}
