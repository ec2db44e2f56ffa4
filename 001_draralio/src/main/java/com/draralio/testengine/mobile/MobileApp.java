/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these app description
 * fields.
 */
package com.draralio.testengine.mobile;

import lombok.Data;

@Data
public class MobileApp {
    private String name;
    private String version;
    private String bundleId; /*iOS*/
    private String appPackage; /*Android*/
    private String appActivity; /*Android*/
    private MobileAppType appType;

}
