/*
 * Runtime-visible annotation pairing a value with a key that defaults to "key".
 */
package com.draralio.testengine.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CustomAttribute {
  String value();

  String key() default "key";
}
