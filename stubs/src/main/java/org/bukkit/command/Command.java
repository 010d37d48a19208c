// Stand-in for the Bukkit API, not the real one.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Command {

    /** Tells the sender, and for a player the console too, what a command did. */
    public static void broadcastCommandMessage(CommandSender source, String message) {
        source.sendMessage(message);
        if (source instanceof Player) {
            Bukkit.getServer().getConsoleSender().sendMessage("[" + source.getName() + ": " + message + "]");
        }
    }
}
