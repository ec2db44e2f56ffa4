/*
 * Web-package subclass that inherits the parent ImageNLPService unchanged, adding nothing.
 */
package com.draralio.testengine.service.nlp.web;

public class ImageNLPService extends com.draralio.testengine.service.nlp.ImageNLPService {
}
