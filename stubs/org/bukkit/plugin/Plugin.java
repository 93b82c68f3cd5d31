// Bukkit API stand-in.
package org.bukkit.plugin;

import org.bukkit.command.*;

public interface Plugin {
    void onEnable();

    void onDisable();

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
