/*
 * Windows element-action service that inherits everything from the desktop element-action service
 * unchanged.
 */
package com.draralio.testengine.service.nlp.desktop.windows;

public class ElementActionNLPService extends com.draralio.testengine.service.nlp.desktop.ElementActionNLPService {
}
