/*
 * Mobile-web image service that uses the mobile image service's methods unchanged.
 */
package com.draralio.testengine.service.nlp.mobile.mobileweb;

public class ImageNLPService extends com.draralio.testengine.service.nlp.mobile.ImageNLPService {
}
