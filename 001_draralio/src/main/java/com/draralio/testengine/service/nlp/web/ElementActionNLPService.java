/*
 * Web-package subclass that inherits the parent ElementActionNLPService unchanged, adding nothing.
 */
package com.draralio.testengine.service.nlp.web;

public class ElementActionNLPService extends com.draralio.testengine.service.nlp.ElementActionNLPService {
}
