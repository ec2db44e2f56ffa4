package com.draralio.sdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an add-on field that the engine fills with the CI/CD credentials of the run (runners.CICDCredentials) before it runs the add-on.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CICDCredentials {
}
