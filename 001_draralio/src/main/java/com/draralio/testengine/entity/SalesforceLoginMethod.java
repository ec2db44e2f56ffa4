/*
 * Ways to authenticate a Salesforce connection: username/password or OAuth.
 */
package com.draralio.testengine.entity;

public enum SalesforceLoginMethod {
    USERNAME_PASSWORD, OAUTH;
}
