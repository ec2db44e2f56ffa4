/*
 * Android image service in which every call falls through to the mobile image service.
 */
package com.draralio.testengine.service.nlp.mobile.android;

public class ImageNLPService extends com.draralio.testengine.service.nlp.mobile.ImageNLPService {

}
