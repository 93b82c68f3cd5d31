// Stand-in for a Bukkit server (see README.md).
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final Sender console = new Sender("CONSOLE");
    // A player joins when first named.
    private final Map<String, Sender> senders = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Map<String, List<String>>> commands;
    private final JavaPlugin plugin;

    public StandInServer(File directory) throws Exception {
        senders.put(console.name, console);
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Map<String, List<String>>>) description.get("commands");
        Bukkit.setServer(this);
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(this, new File(directory, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        Scanner in = new Scanner(System.in);
        for (String line = ""; !line.equals("stop"); ) {
            line = in.hasNextLine() ? in.nextLine() : "stop";
            server.run(line);
        }
    }

    public void run(String line) throws Exception {
        String[] words = line.split(" ");
        if (words[0].equals("stop")) {
            plugin.onDisable();
        } else if (words[0].equals("perm")) {
            senders.computeIfAbsent(words[1], Person::new).permissions.add(words[2]);
        } else if (words[0].equals("tab")) {
            TabCompleteEvent event = new TabCompleteEvent(line.split(" ", 3)[2]);
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    // Every annotated method gets the event here, whatever its parameter type or
                    // priority, whereas Bukkit dispatches by event type in priority order.
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        method.invoke(listener, event);
                    }
                }
            }
            System.out.println(event.getCompletions());
        } else if (words.length > 1) {
            String label = words[1].substring(1);
            for (String name : commands.keySet()) {
                if (name.equals(label) || commands.get(name).get("aliases").contains(label)) {
                    // The boolean result is ignored here, whereas Bukkit shows the command's usage
                    // when onCommand returns false.
                    plugin.onCommand(senders.computeIfAbsent(words[0], Person::new), new Command(name), label, Arrays.copyOfRange(words, 2, words.length));
                }
            }
        }
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public int broadcastMessage(String message) {
        // Every known sender gets the message here, whatever its permissions, whereas Bukkit sends
        // only to holders of bukkit.broadcast.user.
        for (Sender sender : senders.values()) {
            sender.sendMessage(message);
        }
        return senders.size();
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    class Sender implements ConsoleCommandSender {
        final String name;
        final Set<String> permissions = new HashSet<>();

        Sender(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        public boolean hasPermission(String name) {
            return this == console || permissions.contains(name);
        }
    }

    class Person extends Sender implements Player {
        Person(String name) {
            super(name);
        }

        public Location getLocation() {
            return new Location();
        }

        public void playSound(Location location, Sound sound, float volume, float pitch) {
            System.out.println("[" + name + "] sound " + sound + " " + volume + " " + pitch);
        }
    }
}
