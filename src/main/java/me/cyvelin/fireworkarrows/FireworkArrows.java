/*
 * Plugin entry point. onEnable publishes the instance in a static field, loads the config, then
 * uses config switches to decide whether to start the updater, and registers the crafting recipe,
 * the event listeners and the "fireworkarrows" subcommands. The order matters: plugin must be set
 * before getRecipe reads the config through it, and the config must be loaded before any switch is
 * read.
 */
package me.cyvelin.fireworkarrows;

import java.io.File;

import me.cyvelin.commandhandler.UnrealCommand;
import me.cyvelin.commandhandler.UnrealCommandHandler;
import me.cyvelin.fireworkarrows.commandexecutors.DisableExecutor;
import me.cyvelin.fireworkarrows.commandexecutors.EnableExecutor;
import me.cyvelin.fireworkarrows.commandexecutors.FwaExecutor;
import me.cyvelin.fireworkarrows.commandexecutors.GetFwaExecutor;
import me.cyvelin.fireworkarrows.commandexecutors.GetRocketExecutor;
import me.cyvelin.fireworkarrows.commandexecutors.GiveExecutor;
import me.cyvelin.fireworkarrows.listeners.ArrowHandler;
import me.cyvelin.fireworkarrows.listeners.Craftables;
import me.cyvelin.fireworkarrows.listeners.RocketArrowDungeonLoot;
import me.cyvelin.fireworkarrows.listeners.RocketArrowListener;
import me.cyvelin.fireworkarrows.utils.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FireworkArrows extends JavaPlugin {

    /**
     * Assigned at the start of onEnable and read statically by ArrowType and the command
     * executors; it is null before that.
     */
    public static Plugin plugin;

    @Override
    public void onEnable() {
        plugin = this;

        startConfig();

        if (getConfig().getBoolean("auto-update")) {
            new Updater(this, 56561, this.getFile(), Updater.UpdateType.DEFAULT, true);
        }

        // This only logs a message. Listeners and commands are still registered while the flag is
        // false.
        if (!getConfig().getBoolean("enabled")) {
            getLogger().info("is disabled, to enable type '/fwa enable'!");
        }

        PluginManager pm = getServer().getPluginManager();

        // The recipe is added whatever the "enabled" flag says. The amount it yields is fixed when
        // this line runs.
        Bukkit.getServer().addRecipe(ArrowType.FIREWORKARROW.getRecipe());

        pm.registerEvents(new Craftables(), this);
        pm.registerEvents(new ArrowHandler(), this);

        // The rocket switches are read only once, here, so changing them later has no effect until
        // the plugin is enabled again.
        if (getConfig().getBoolean("rocket-arrow.enabled")) {
            pm.registerEvents(new RocketArrowListener(), this);
        }

        if (getConfig().getBoolean("rocket-arrow.spawn-as-dungeon-loot")) {
            pm.registerEvents(new RocketArrowDungeonLoot(), this);
        }

        // The help executor runs when "/fireworkarrows" has no arguments.
        UnrealCommandHandler fireworkArrowsCmd = new UnrealCommandHandler(new FwaExecutor());
        fireworkArrowsCmd.setPrefix(ChatColor.GREEN + "[FireworkArrows] ");

        // Allowing 2 arguments means one trailing word after "enable" or "disable" is accepted and
        // ignored.
        UnrealCommand enable = new UnrealCommand("enable", "fireworkarrows.enabledisable", 1, 2, true, new EnableExecutor());
        UnrealCommand disable = new UnrealCommand("disable", "fireworkarrows.enabledisable", 1, 2, true, new DisableExecutor());

        // The handler lets give through with 1 to 4 arguments, but GiveExecutor itself accepts
        // only exactly 4.
        UnrealCommand give = new UnrealCommand("give", "fireworkarrows.give", 1, 4, true, new GiveExecutor());

        // getfwa and getrocket cast the sender to Player, so the console may not run them.
        UnrealCommand getFwa = new UnrealCommand("getfwa", "fireworkarrows.give", 1, 1, false, new GetFwaExecutor());
        UnrealCommand getRocket = new UnrealCommand("getrocket", "fireworkarrows.give", 1, 1, false, new GetRocketExecutor());

        fireworkArrowsCmd.registerCommand(enable, disable, give, getFwa, getRocket);

        // The command must be declared in the plugin's descriptor; otherwise getCommand returns
        // null.
        getCommand("fireworkarrows").setExecutor(fireworkArrowsCmd);
    }

    @Override
    public void onDisable() {
    }

    /**
     * Both branches copy the default values into the loaded config and write it back to disk. The
     * existence check only decides whether the creation message is logged. Any exception is logged
     * and loading continues.
     */
    void startConfig() {
        try {
            File cFile = new File(getDataFolder(), "config.yml");
            if (cFile.exists()) {
                getConfig().options().copyDefaults(true);
                saveConfig();
            } else {
                getLogger().info("Config-file not found! Creating...");
                getConfig().options().copyDefaults(true);
                saveConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getLogger().severe(ChatColor.RED + "Failed to load the config-file!");
        }

    }

}
