/*
 * Callback contract for a subcommand: the handler calls run only after its permission, sender and
 * argument-count checks pass.
 */
package me.cyvelin.commandhandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface IUnrealExecutor {

    public void run(CommandSender sender, Command command, String label, String[] args);

}
