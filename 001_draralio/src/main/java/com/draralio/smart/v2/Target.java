package com.draralio.smart.v2;

/** The element an engine works on, reached through its resolver. */
public class Target {
  private final TargetResolver resolver;

  public Target(TargetResolver resolver) {
    this.resolver = resolver;
  }

  public TargetResolver resolver() {
    return resolver;
  }
}
