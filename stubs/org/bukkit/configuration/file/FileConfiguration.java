// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    private final Map<?, ?> values;

    public FileConfiguration(Map<?, ?> values) {
        this.values = values;
    }

    public Object get(String path) {
        // Dotted paths aren't split here, unlike Bukkit's nested lookup.
        return values.get(path);
    }
}
