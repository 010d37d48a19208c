// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    FileConfiguration getConfig();

    Logger getLogger();

    Server getServer();

    PluginDescriptionFile getDescription();
}
