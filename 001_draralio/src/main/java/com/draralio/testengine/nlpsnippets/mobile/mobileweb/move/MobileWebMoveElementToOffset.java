/*
 * Declares no members; the offset drag comes entirely from MobileWebAppMoveElementToOffset.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.move;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileWebMoveElementToOffset extends MobileWebAppMoveElementToOffset {

}
