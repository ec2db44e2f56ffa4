package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

/**
 * Converts a key label into its emulator key mnemonic. A label not in the map is returned
 * trimmed but otherwise unchanged.
 */
public final class MainframeKeys {

    private MainframeKeys() {}

    /** The mnemonic for a standalone key label, or the trimmed label if unmapped. */
    public static String keyMnemonic(String keyLabel) {
        // A null label becomes "", and an unmapped "" is returned as "".
        String k = keyLabel == null ? "" : keyLabel.trim();
        switch (k) {
            case "Enter":                 return "@E";
            case "Clear":                 return "@C";
            case "Tab":                   return "@T";
            case "Back-Tab":              return "@B";
            case "Reset":                 return "@R";
            // Some labels map to two-part mnemonics, for example "Attention" becomes "@A@Q".
            // Callers must not assume a single two-character code.
            case "Attention":             return "@A@Q";
            case "System Request":        return "@A@H";
            case "Erase to end of field": return "@F";
            // Case matters: lower-case "@u" and "@v" are distinct from the upper-case mnemonics.
            case "Page Up (Roll Down)":   return "@u";
            case "Page Down (Roll Up)":   return "@v";
            case "Field Exit":            return "@A@E";
            case "Field Plus":            return "@A@+";
            case "Field Minus":           return "@A@-";
            case "Help":                  return "@H";
            default:                      return k;        // unmapped labels pass through
        }
    }
}
