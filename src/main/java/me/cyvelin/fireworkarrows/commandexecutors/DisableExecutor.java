/*
 * Turns the global "enabled" flag off and clears pending arrows, or tells the sender the flag is
 * already off.
 */
package me.cyvelin.fireworkarrows.commandexecutors;

import me.cyvelin.commandhandler.IUnrealExecutor;
import me.cyvelin.fireworkarrows.FireworkArrows;
import me.cyvelin.fireworkarrows.arrowtypes.BasicArrow;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class DisableExecutor implements IUnrealExecutor {

    @Override
    public void run(CommandSender sender, Command command, String label, String[] args) {
        if (FireworkArrows.plugin.getConfig().getBoolean("enabled")) {
            // This changes only the in-memory config; nothing here saves it to disk.
            FireworkArrows.plugin.getConfig().set("enabled", false);
            // Clearing the pending map drops arrows already queued before the switch.
            BasicArrow.arrowsToBeShot.clear();
            // Sent as a command broadcast, so other recipients who receive admin command messages
            // see the change.
            Command.broadcastCommandMessage(sender, ChatColor.GREEN + "[FireworkArrows] " + ChatColor.GOLD + "is now globally disabled!");
        } else {
            sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.RED + "is already disabled!");
        }
    }
}
