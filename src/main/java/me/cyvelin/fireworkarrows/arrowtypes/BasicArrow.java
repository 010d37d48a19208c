/*
 * Common base for arrow kinds, holding the shooter name and infinity flag plus two static maps
 * shared by every subclass and instance.
 */
package me.cyvelin.fireworkarrows.arrowtypes;

import java.util.HashMap;
import java.util.UUID;

public abstract class BasicArrow {

    /**
     * Keyed by string. DisableExecutor clears this map when the plugin is turned off.
     */
    public static final HashMap<String, BasicArrow> arrowsToBeShot = new HashMap<>();
    /**
     * Keyed by entity UUID, and static, so it is shared across the whole plugin.
     */
    public static final HashMap<UUID, BasicArrow> shotArrows = new HashMap<>();

    String shooter;
    boolean infinity;

    public boolean isInfinity() {
        return infinity;
    }

    public String getShooter() {
        return shooter;
    }

}
