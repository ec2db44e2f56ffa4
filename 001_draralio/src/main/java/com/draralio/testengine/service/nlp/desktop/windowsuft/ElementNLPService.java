/*
 * Element service for the windowsuft platform that inherits the desktop element service as it
 * stands.
 */
package com.draralio.testengine.service.nlp.desktop.windowsuft;

public class ElementNLPService extends com.draralio.testengine.service.nlp.desktop.ElementNLPService {

}
