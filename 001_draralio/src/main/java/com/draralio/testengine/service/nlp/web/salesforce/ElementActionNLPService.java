/*
 * Salesforce subclass that inherits the web ElementActionNLPService unchanged, adding nothing.
 */
package com.draralio.testengine.service.nlp.web.salesforce;

public class ElementActionNLPService extends com.draralio.testengine.service.nlp.web.ElementActionNLPService {
}
