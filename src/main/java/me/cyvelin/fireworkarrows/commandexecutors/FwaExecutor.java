/*
 * Default executor for "/fireworkarrows" with no arguments: it sends a fixed help page to the
 * sender, whether a player or the console.
 */
package me.cyvelin.fireworkarrows.commandexecutors;

import me.cyvelin.commandhandler.IUnrealExecutor;
import me.cyvelin.fireworkarrows.FireworkArrows;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class FwaExecutor implements IUnrealExecutor {

    @Override
    public void run(CommandSender sender, Command command, String label, String[] args) {
        sender.sendMessage(ChatColor.GOLD + "----------------[" + ChatColor.GREEN + "FireworkArrows" + ChatColor.GOLD + "]----------------");
        sender.sendMessage(ChatColor.BLUE + "/fireworkarrows" + ChatColor.BLACK + " - " + ChatColor.GREEN + "Display this help page.");
        sender.sendMessage(ChatColor.BLUE + "/fwa" + ChatColor.BLACK + " - " + ChatColor.GREEN + "Alias for /fireworkarrows.");
        // The usage shown here matches the exactly-four-argument form that GiveExecutor requires.
        sender.sendMessage(ChatColor.BLUE + "/fwa give <fwa/rocket> <player> <amount>" + ChatColor.BLACK + " - " + ChatColor.GREEN + "Give a player FireworkArrows or RocketArrows.");
        sender.sendMessage(ChatColor.BLUE + "/fwa enable" + ChatColor.BLACK + " - " + ChatColor.GREEN + "Enable the plugin.");
        sender.sendMessage(ChatColor.BLUE + "/fwa disable" + ChatColor.BLACK + " - " + ChatColor.GREEN + "Disable the plugin.");
        // The version comes from the plugin's descriptor at run time, so it follows whatever
        // version the loaded plugin declares.
        sender.sendMessage(ChatColor.AQUA + "FireworkArrows v" + FireworkArrows.plugin.getDescription().getVersion() + ChatColor.BLUE + " by " + ChatColor.DARK_GREEN + "PluginDev.");
    }

}
