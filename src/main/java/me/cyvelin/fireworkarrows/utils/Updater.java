package me.cyvelin.fireworkarrows.utils;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.bukkit.plugin.Plugin;

/**
 * Asks the BukkitDev file service for the project's files and, when the newest has another
 * version than plugin.yml, downloads it into the server's update folder under the plugin file's
 * name. Runs on its own thread, so enabling never waits; failures are only logged.
 */
public class Updater {

    public enum UpdateType {
        DEFAULT
    }

    // The system property fireworkarrows.update-url points the check at another server.
    private static final String HOST = "https://servermods.forgesvc.net/servermods/files";

    public Updater(final Plugin plugin, final int projectId, final File file, UpdateType type, final boolean announce) {
        new Thread(() -> {
            try (InputStreamReader reader = new InputStreamReader(new URL(System.getProperty("fireworkarrows.update-url", HOST) + "?projectIds=" + projectId).openStream(), StandardCharsets.UTF_8)) {
                // The files are listed oldest first, each named like "FireworkArrows v1.1".
                JsonObject[] files = new Gson().fromJson(reader, JsonObject[].class);
                String name = files[files.length - 1].get("name").getAsString();
                String version = name.substring(name.lastIndexOf(' ') + 1).replaceFirst("^v", "");
                if (version.equals(plugin.getDescription().getVersion())) {
                    if (announce) plugin.getLogger().info("is up to date (v" + version + ").");
                    return;
                }
                if (announce) plugin.getLogger().info("Found " + name + ", downloading...");
                File updateFolder = plugin.getServer().getUpdateFolderFile();
                updateFolder.mkdirs();
                try (InputStream in = new URL(files[files.length - 1].get("downloadUrl").getAsString()).openStream()) {
                    Files.copy(in, new File(updateFolder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                if (announce) plugin.getLogger().info("Downloaded " + name + " into " + updateFolder.getPath() + ", it is installed at the next start.");
            } catch (Exception e) {
                plugin.getLogger().warning("Could not check for updates: " + e);
            }
        }, "FireworkArrows Updater").start();
    }

}
