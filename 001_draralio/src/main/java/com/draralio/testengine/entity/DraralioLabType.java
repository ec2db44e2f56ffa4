/*
 * Enumerates the supported lab kinds; valueOf needs the exact constant spelling.
 */
package com.draralio.testengine.entity;

public enum DraralioLabType {
    SauceLabs, BrowserStack, Kobiton, LambdaTest, Apex
}
