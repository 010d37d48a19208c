// Stand-in for the Bukkit API, not the real one: colour codes as the game reads them.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_GREEN('2'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
