/*
 * Windows image service that inherits all behaviour from the desktop image service.
 */
package com.draralio.testengine.service.nlp.desktop.windows;

public class ImageNLPService extends com.draralio.testengine.service.nlp.desktop.ImageNLPService {
}
