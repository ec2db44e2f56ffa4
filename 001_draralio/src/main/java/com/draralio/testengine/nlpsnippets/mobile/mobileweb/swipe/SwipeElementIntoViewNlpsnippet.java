package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll.MobileWebScrollToElementNlpSnippet;

// alias of MobileWebScrollToElementNlpSnippet
public class SwipeElementIntoViewNlpsnippet extends MobileWebScrollToElementNlpSnippet {

}
