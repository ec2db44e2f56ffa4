/*
 * Salesforce subclass that inherits the web ImageNLPService unchanged, adding nothing.
 */
package com.draralio.testengine.service.nlp.web.salesforce;

public class ImageNLPService extends com.draralio.testengine.service.nlp.web.ImageNLPService {
}
