package com.draralio.testengine.entity;

import lombok.Data;

/**
 * Body that ends an environment result session; callers build it elsewhere and pass it through.
 */
@Data
public class EnvironmentResultEntity {
}
