/*
 * Engine-side subclass of the SDK Salesforce metadata type, adding no members.
 */
package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class SalesforceMetadata extends com.draralio.sdk.SalesforceMetadata {
}
