package com.draralio.testengine.constants;

/**
 * JDK tool a Java command runs with.
 */
public enum JavaExecutableType {
  JAVA,
  JAVAC
}
