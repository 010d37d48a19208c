/*
 * Adds one rocket arrow to the sending player's inventory and confirms it. The handler registers
 * this command as player-only, so the cast depends on that flag.
 */
package me.cyvelin.fireworkarrows.commandexecutors;

import me.cyvelin.commandhandler.IUnrealExecutor;
import me.cyvelin.fireworkarrows.ArrowType;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GetRocketExecutor implements IUnrealExecutor {

    @Override
    public void run(CommandSender sender, Command command, String label, String[] args) {
        ((Player) sender).getInventory().addItem(ArrowType.ROCKET_ARROW.getItem(1));
        // The message names the sender, because the sender is also the one who receives the arrow.
        sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.GOLD + "Giving 1 RocketArrow to " + sender.getName() + ". Enjoy! :)");
    }

}
