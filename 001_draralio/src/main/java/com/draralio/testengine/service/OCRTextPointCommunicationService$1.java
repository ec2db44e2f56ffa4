/*
 * Jackson type token that captures List<OCRTextPoint> as a target type; the constructor ignores
 * its service argument.
 */
package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.sdk.OCRTextPoint;

import java.util.List;

class OCRTextPointCommunicationService$1 extends TypeReference<List<OCRTextPoint>> {

    OCRTextPointCommunicationService$1(final OCRTextPointCommunicationService service) {
    }
}
