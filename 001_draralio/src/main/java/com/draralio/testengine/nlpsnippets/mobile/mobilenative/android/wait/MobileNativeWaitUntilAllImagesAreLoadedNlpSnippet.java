package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

import lombok.extern.log4j.Log4j2;

/**
 * WaitUntilAllImagesAreLoaded
 */
@Log4j2
public class MobileNativeWaitUntilAllImagesAreLoadedNlpSnippet extends
		AppWaitUntilAllImagesAreLoadedNlpSnippet {

}
