/*
 * Mobile element-action service that inherits the shared base service without any overrides.
 */
package com.draralio.testengine.service.nlp.mobile;

public class ElementActionNLPService extends com.draralio.testengine.service.nlp.ElementActionNLPService {
}
