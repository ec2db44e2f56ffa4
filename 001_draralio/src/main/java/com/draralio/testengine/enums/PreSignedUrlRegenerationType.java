/*
 * Two plain constants, WDA and APP, with no fields or methods.
 */
package com.draralio.testengine.enums;

public enum PreSignedUrlRegenerationType {
   WDA,
   APP
}
