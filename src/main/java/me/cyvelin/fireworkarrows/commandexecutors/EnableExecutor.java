/*
 * Turns the global "enabled" flag on and broadcasts the change, or tells the sender the flag is
 * already on.
 */
package me.cyvelin.fireworkarrows.commandexecutors;

import me.cyvelin.commandhandler.IUnrealExecutor;
import me.cyvelin.fireworkarrows.FireworkArrows;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class EnableExecutor implements IUnrealExecutor {

    @Override
    public void run(CommandSender sender, Command command, String label, String[] args) {
        if (!FireworkArrows.plugin.getConfig().getBoolean("enabled")) {
            // Only the in-memory config changes; the value is not written to disk here.
            FireworkArrows.plugin.getConfig().set("enabled", true);
            Command.broadcastCommandMessage(sender, ChatColor.GREEN + "[FireworkArrows] " + ChatColor.GOLD + "is now globally enabled!");
        } else {
            sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.RED + "is already enabled!");
        }
    }

}
