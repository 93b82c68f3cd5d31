// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Only lowercase codes convert here; Bukkit also accepts uppercase.
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E([0-9a-fk-or])", "\u00A7$1");
    }
}
