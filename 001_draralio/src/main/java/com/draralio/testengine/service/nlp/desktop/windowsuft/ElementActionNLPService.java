/*
 * Element-action service for the windowsuft platform, unchanged from the desktop element-action
 * service.
 */
package com.draralio.testengine.service.nlp.desktop.windowsuft;

public class ElementActionNLPService extends com.draralio.testengine.service.nlp.desktop.ElementActionNLPService {
}
