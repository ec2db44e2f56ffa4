/*
 * Android element-action service that inherits the mobile element-action service unchanged.
 */
package com.draralio.testengine.service.nlp.mobile.android;

public class ElementActionNLPService extends com.draralio.testengine.service.nlp.mobile.ElementActionNLPService {

}
