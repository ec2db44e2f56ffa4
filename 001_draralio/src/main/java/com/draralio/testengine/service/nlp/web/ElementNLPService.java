/*
 * Web-package subclass that inherits the parent ElementNLPService unchanged, adding nothing.
 */
package com.draralio.testengine.service.nlp.web;

public class ElementNLPService extends com.draralio.testengine.service.nlp.ElementNLPService {
}
