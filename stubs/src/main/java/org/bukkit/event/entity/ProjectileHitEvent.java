// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.entity;

import org.bukkit.entity.Arrow;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {

    private final Arrow entity;

    public ProjectileHitEvent(Arrow entity) {
        this.entity = entity;
    }

    public Arrow getEntity() {
        return entity;
    }
}
