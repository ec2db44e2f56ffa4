/*
 * iOS image service that reuses the mobile image service's methods unchanged.
 */
package com.draralio.testengine.service.nlp.mobile.ios;

public class ImageNLPService extends com.draralio.testengine.service.nlp.mobile.ImageNLPService {

}
