/*
 * Keeps variables in two maps: one is saved to variables.yml in the plugin's data folder, and the
 * other lives only in memory. loadVariables must run before saveVariables, because it sets the
 * file that saving writes to. Keys are lists, and any CommandSender in a key is replaced by the
 * sender's name, so an entry is found again by name rather than by object.
 */
package aee4be0518244410281646abfd479f0c0;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class VariableManager {
    private static File file;
    private static final Map<List<Object>, Object> persistentVariables = new HashMap<>();
    private static final Map<List<Object>, Object> variables = new HashMap<>();

    public static void loadVariables(JavaPlugin plugin) {
        file = new File(plugin.getDataFolder(), "variables.yml");
        // Clearing first means that, when the file is absent, a reload leaves no stale persistent
        // entries behind.
        persistentVariables.clear();
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                persistentVariables.putAll(new Yaml().load(reader));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void saveVariables() {
        try (FileWriter writer = new FileWriter(file)) {
            new Yaml().dump(persistentVariables, writer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static Object getValue(boolean persistent, List<Object> key) {
        // Lookup relies on List.equals, so the key parts must match in the same order and by
        // equals.
        return (persistent ? persistentVariables : variables).get(names(key));
    }

    public static void setValue(boolean persistent, Object value, List<Object> key) {
        (persistent ? persistentVariables : variables).put(names(key), value);
    }

    // A sender stands for its name, kept across restarts.
    private static List<Object> names(List<Object> key) {
        return key.stream().map(part -> part instanceof CommandSender ? ((CommandSender) part).getName() : part).collect(Collectors.toList());
    }
}
