/*
 * Runtime annotation naming a timer key; eval makes a non-empty key SpEL.
 */
package com.draralio.testengine.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TimeIt {
  String key() default "";
  boolean eval() default false;
}
