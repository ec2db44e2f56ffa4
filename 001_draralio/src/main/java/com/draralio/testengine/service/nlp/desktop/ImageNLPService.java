/*
 * Desktop image service that reuses the shared base image service without changes.
 */
package com.draralio.testengine.service.nlp.desktop;

public class ImageNLPService extends com.draralio.testengine.service.nlp.ImageNLPService {
}
