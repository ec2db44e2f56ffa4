/*
 * Holds one tab's name, label, backing object name and URL, with Lombok getters, setters and
 * toString.
 */
package com.draralio.testengine.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class SalesforceTabEntity {
    private String name;
    private String label;
    private String objectName;
    private String url;
}
