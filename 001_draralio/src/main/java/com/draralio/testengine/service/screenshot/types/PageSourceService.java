/*
 * Declares a class with no members, so it adds no behaviour.
 */
package com.draralio.testengine.service.screenshot.types;

public class PageSourceService {

}
