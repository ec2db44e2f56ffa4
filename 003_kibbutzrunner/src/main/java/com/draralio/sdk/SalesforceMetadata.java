package com.draralio.sdk;

/**
 * Salesforce details of the step handed to an add-on; the engine's subclass carries the fields.
 */
public class SalesforceMetadata {
}
