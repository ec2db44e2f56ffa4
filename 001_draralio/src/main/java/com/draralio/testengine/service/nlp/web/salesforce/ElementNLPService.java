/*
 * Salesforce subclass that inherits the web ElementNLPService unchanged, adding nothing.
 */
package com.draralio.testengine.service.nlp.web.salesforce;

public class ElementNLPService extends com.draralio.testengine.service.nlp.web.ElementNLPService {
}
