/*
 * Declares a memberless annotation; with no retention given it defaults to class retention, so
 * runtime reflection cannot see it.
 */
package com.draralio.customfunc.common;

public @interface CustomTestData {
	 
}
