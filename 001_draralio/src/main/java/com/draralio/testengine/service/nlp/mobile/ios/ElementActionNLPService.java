/*
 * iOS element-action service that inherits the mobile element-action service with no overrides.
 */
package com.draralio.testengine.service.nlp.mobile.ios;

public class ElementActionNLPService extends com.draralio.testengine.service.nlp.mobile.ElementActionNLPService {
}
