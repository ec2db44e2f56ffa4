/*
 * Desktop element-action service that inherits all behaviour from the shared base service
 * unchanged.
 */
package com.draralio.testengine.service.nlp.desktop;

public class ElementActionNLPService extends com.draralio.testengine.service.nlp.ElementActionNLPService {
}
