/*
 * Makes the if-conditional CompareValues available in the verify package, adding nothing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional.CompareValues;

public class MobileWebCompareValues extends CompareValues {
}
