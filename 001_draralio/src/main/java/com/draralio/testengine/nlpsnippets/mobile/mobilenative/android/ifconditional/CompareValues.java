package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional;

/**
 * Reuses AppCompareValues unchanged, with the same operators and data keys.
 */
public class CompareValues extends AppCompareValues {
}
