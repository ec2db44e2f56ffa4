/*
 * Desktop element service that declares no members and inherits every method from the shared base.
 */
package com.draralio.testengine.service.nlp.desktop;

public class ElementNLPService extends com.draralio.testengine.service.nlp.ElementNLPService {
}
