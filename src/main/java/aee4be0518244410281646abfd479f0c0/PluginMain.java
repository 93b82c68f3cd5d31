/*
 * A Bukkit plugin that handles a broadcast command: it answers with usage, reload or cooldown
 * messages and sounds taken from the config, or broadcasts the joined arguments behind the
 * configured prefix. The last broadcast time of each sender is kept through VariableManager and
 * checked against the configured Cooldown. onEnable loads config and variables and stores the
 * instance, and onDisable saves the variables. A tab-complete listener offers two fixed
 * suggestions for buffers starting with /broadcast or /announce.
 */
package aee4be0518244410281646abfd479f0c0;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMain extends JavaPlugin implements Listener {
    /**
     * Set in onEnable, so getInstance returns null until the plugin is enabled.
     */
    private static PluginMain instance;

    //#############################
    //########## ON ENABLE ########
    //#############################
    @Override
    public void onEnable() {
        // Writes the default config if none exists, so keys such as Usage, Prefix and Cooldown can
        // be read.
        saveDefaultConfig();
        VariableManager.loadVariables(this);
        instance = this;
        // Without this registration onTabComplete would never receive events.
        getServer().getPluginManager().registerEvents(this, this);
        try {
            Bukkit.getConsoleSender().sendMessage(color("Thanks you to use my plugin! ^^"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //#############################
    //########## ON DISABLE #######
    //#############################
    @Override
    public void onDisable() {
        // Counterpart to loadVariables in onEnable.
        VariableManager.saveVariables();
    }

    //#############################
    //##### ON COMMAND USED #######
    //#############################
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {
            if (command.getName().equalsIgnoreCase("broadcast")) {
                Object cooldown = null;
                if (createList(args).isEmpty()) {
                    sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Usage")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("Prefix")))));
                    // Sound.valueOf throws on an unknown upper-cased name; the catch below prints
                    // it after the message has already been sent.
                    if (sender instanceof Player) ((Player) sender).playSound(((Player) sender).getLocation(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("UsageSound")).toUpperCase()), 2.0f, 1.0f);
                } else {
                    if (UtilMethods.checkEquals(args[0], "reload")) {
                        // Senders without this permission get no reply at all.
                        if (sender.hasPermission("broadcast.reload")) {
                            getInstance().reloadConfig();
                            sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Reload")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("Prefix")))));
                            if (sender instanceof Player) ((Player) sender).playSound(((Player) sender).getLocation(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("ReloadSound")).toUpperCase()), 2.0f, 1.0f);
                        }
                    } else {
                        // A null result is treated as no earlier broadcast, so the sender is not
                        // held back.
                        cooldown = VariableManager.getValue(true, new ArrayList<Object>(Arrays.asList(sender, "cooldown")));
                        // Still cooling down: the configured cooldown (ms) has not passed since the last broadcast
                        if (!sender.hasPermission("broadcast.nocooldown") && cooldown != null && !(System.currentTimeMillis() - Double.valueOf(String.valueOf(getInstance().getConfig().get("Cooldown"))).doubleValue() > ((Number) cooldown).doubleValue())) {
                            // Remaining seconds are (last - (now - Cooldown)) / 1000, rounded;
                            // with Cooldown 10000, last 100000 and now 104000 this gives 6.
                            sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("CooldownMessage")).replaceAll("%time%", String.valueOf(Math.round((((Number) cooldown).doubleValue() - (System.currentTimeMillis() - Double.valueOf(String.valueOf(getInstance().getConfig().get("Cooldown"))).doubleValue())) / 1000.0)))));
                            if (sender instanceof Player) ((Player) sender).playSound(((Player) sender).getLocation(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("CooldownSound")).toUpperCase()), 3.0f, 1.0f);
                        } else {
                            // The timestamp is recorded before broadcasting, and also for senders
                            // who bypass the cooldown.
                            VariableManager.setValue(true, new Long(System.currentTimeMillis()), new ArrayList<Object>(Arrays.asList(sender, "cooldown")));
                            List messageWords = createList(args);
                            // Words are joined with single spaces and the prefix is prepended with
                            // no separator, then & colour codes are translated across the whole
                            // text.
                            Bukkit.broadcastMessage(color(String.valueOf(getInstance().getConfig().get("Prefix")) + String.join(" ", messageWords)));
                            if (sender instanceof Player) ((Player) sender).playSound(((Player) sender).getLocation(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("BroadcastSound")).toUpperCase()), 2.0f, 1.0f);
                        }
                    }
                }
            }
            // Returning true on every path keeps Bukkit from printing the command's usage text.
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    //#############################
    //######### PROCEDURES ########
    //#############################
    public static void procedure(String procedure, List<?> arguments) throws Exception {

    }

    //#############################
    //######### FUNCTIONS #########
    //#############################
    public static Object function(String function, List<?> arguments) throws Exception {
        return null;
    }

    //#############################
    //######### UTIL METHODS #####
    //#############################
    private static List<Object> createList(Object arg) {
        // Arrays are copied element by element through reflection, collections are copied whole,
        // and any other object becomes a single element; a null argument fails at getClass.
        List<Object> list = new ArrayList<Object>();
        if (arg.getClass().isArray()) {
            int length = Array.getLength(arg);
            for (int i = 0; i < length; i++)
                list.add(Array.get(arg, i));
        } else if (arg instanceof Collection) {
            list.addAll((Collection<?>) arg);
        } else {
            list.add(arg);
        }
        return list;
    }

    private static String color(String text) {
        // Null passes through unchanged instead of failing.
        return text != null ? ChatColor.translateAlternateColorCodes('&', text) : null;
    }

    public static PluginMain getInstance() {
        return instance;
    }

    //#############################
    //######### COMMAND TAB #######
    //#############################
    @EventHandler(priority = EventPriority.NORMAL)
    public void onTabComplete(TabCompleteEvent event) throws Exception {
        // Matching is by prefix only, so any buffer starting with these letters gets the same
        // completions whatever has already been typed.
        if (event.getBuffer().startsWith("/broadcast")) {
            event.setCompletions(new ArrayList<String>(Arrays.asList("reload", "(message)")));
        } else if (event.getBuffer().startsWith("/announce")) {
            event.setCompletions(new ArrayList<String>(Arrays.asList("reload", "(message)")));
        }
    }
}
