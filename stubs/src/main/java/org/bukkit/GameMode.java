// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
