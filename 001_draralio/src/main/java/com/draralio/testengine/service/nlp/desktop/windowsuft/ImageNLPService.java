/*
 * Image service for the windowsuft platform that behaves exactly as the desktop image service
 * does.
 */
package com.draralio.testengine.service.nlp.desktop.windowsuft;

public class ImageNLPService extends com.draralio.testengine.service.nlp.desktop.ImageNLPService {
}
