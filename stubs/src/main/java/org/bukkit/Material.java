// Stand-in for the Bukkit 1.12 API, not the real one: the materials the plug-in and the console use.
package org.bukkit;

public enum Material {
    ARROW, BOW, CHEST, FIREWORK_CHARGE
}
