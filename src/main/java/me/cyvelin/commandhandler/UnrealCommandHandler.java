/*
 * Routes one Bukkit command to registered subcommands, using the first argument as the key. Before
 * calling the subcommand's executor, onCommand checks the sender type, then the permission
 * (players only), then the argument count. An empty argument list goes to the default executor.
 * Each failed check sends the prefixed message, and every path returns true, so Bukkit never
 * prints the command's usage text.
 */
package me.cyvelin.commandhandler;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnrealCommandHandler implements CommandExecutor {

    /**
     * The key is the subcommand name as written. Lookup uses exact string equality, so "Enable"
     * does not match "enable".
     */
    private HashMap<String, UnrealCommand> registeredCommands = new HashMap<>();

    private final String INVALID_MESSAGE = ChatColor.RED + "Invalid arguments!";
    private final String PLAYER_ONLY_MESSAGE = ChatColor.RED + "This command can only be executed by a player!";
    private final String NO_PERMISSION_MESSAGE = ChatColor.RED + "You don't have the right permissions to use this command.";

    private String prefix = "";
    private final IUnrealExecutor defaultExe;

    public UnrealCommandHandler(IUnrealExecutor defaultExe) {
        this.defaultExe = defaultExe;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void registerCommand(UnrealCommand... command) {
        for (UnrealCommand c : command) {
            // Registering a second command with the same name replaces the first.
            registeredCommands.put(c.getCmd(), c);
        }
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length != 0) {
            if (registeredCommands.containsKey(args[0])) {
                UnrealCommand triggeredCommand = registeredCommands.get(args[0]);

                if (sender instanceof Player) {

                    // Only player senders are checked for permission. Console senders that pass
                    // the console flag skip this check.
                    if ((triggeredCommand.getPerm() != null) && (!sender.hasPermission(triggeredCommand.getPerm()))) {
                        sender.sendMessage(prefix + NO_PERMISSION_MESSAGE);
                        return true;
                    }

                    // Both bounds are inclusive and count the subcommand name. For example, "/fwa
                    // give fwa Steve 5" gives args.length 4, which fits a range of 1 to 4.
                    if ((args.length >= triggeredCommand.getMinArgs() && args.length <= triggeredCommand.getMaxArgs())) {
                        triggeredCommand.getCommandExe().run(sender, command, label, args);
                        return true;
                    } else {
                        sender.sendMessage(prefix + INVALID_MESSAGE);
                        return true;
                    }
                } else if (triggeredCommand.getConsoleExeAble()) {

                    if ((args.length >= triggeredCommand.getMinArgs() && args.length <= triggeredCommand.getMaxArgs())) {
                        triggeredCommand.getCommandExe().run(sender, command, label, args);
                        return true;
                    } else {
                        sender.sendMessage(prefix + INVALID_MESSAGE);
                        return true;
                    }
                } else {
                    sender.sendMessage(prefix + PLAYER_ONLY_MESSAGE);
                    return true;
                }
            } else {
                // A first argument that matches no registered name is reported as invalid
                // arguments, not passed to the default executor.
                sender.sendMessage(prefix + INVALID_MESSAGE);
                return true;
            }
        } else {
            // With no arguments at all, the default executor runs without any permission or sender
            // check.
            defaultExe.run(sender, command, label, args);
            return true;
        }
    }
}
