/*
 * Arrow kind that stores only the shooter and infinity flag, plus a static map from UUID to
 * string.
 */
package me.cyvelin.fireworkarrows.arrowtypes;

import java.util.HashMap;
import java.util.UUID;

public class RocketArrow extends BasicArrow {

    /**
     * Static, so every RocketArrow shares one map.
     */
    public static final HashMap<UUID, String> rocketTarget = new HashMap<>();

    public RocketArrow(String shooter, boolean infinity) {
        this.shooter = shooter;
        this.infinity = infinity;
    }

}
