/*
 * Windows element service that declares no members and uses the desktop element service's
 * behaviour.
 */
package com.draralio.testengine.service.nlp.desktop.windows;

public class ElementNLPService extends com.draralio.testengine.service.nlp.desktop.ElementNLPService {
}
