// Stand-in for a Bukkit server, not the real one: players, commands, recipes, events, ticks and
// what the server prints. Every line it prints is also kept in output.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    public final List<String> output = new CopyOnWriteArrayList<>();

    private final File folder;
    private final World world = new World(this);
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<ShapelessRecipe> recipes = new ArrayList<>();

    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            say("[CONSOLE] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public void say(String line) {
        output.add(line);
        System.out.println(line);
    }

    /** Prints what happens in the world, with the tick it happens at. */
    public void show(String what) {
        say("tick " + scheduler.getCurrentTick() + ": " + what);
    }

    public File getFolder() {
        return folder;
    }

    public File getUpdateFolderFile() {
        return new File(folder, "plugins/update");
    }

    public World getWorld() {
        return world;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op);
        player.teleport(new Location(world, 0, 64, 0));
        players.put(name.toLowerCase(), player);
        say(name + " joined the game");
        return player;
    }

    /**
     * Only an exact, case-insensitive name matches here, while Bukkit's getPlayer also accepts the
     * closest name that starts with the text.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public boolean addRecipe(ShapelessRecipe recipe) {
        return recipes.add(recipe);
    }

    public List<ShapelessRecipe> getRecipes() {
        return recipes;
    }

    public void registerCommand(String label, PluginCommand command) {
        commands.put(label.toLowerCase(), command);
    }

    public PluginCommand getPluginCommand(String label) {
        return commands.get(label.toLowerCase());
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        try {
            // The executor's return value is ignored, whereas Bukkit sends the usage message on
            // false; a RuntimeException is reported here, where Bukkit's dispatchCommand throws a
            // CommandException.
            command.getExecutor().onCommand(sender, command, words[0], args);
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            say("[SEVERE] " + e);
        }
    }
}
