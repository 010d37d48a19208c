// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.entity;

import org.bukkit.entity.Arrow;
import org.bukkit.event.Event;

public class ProjectileLaunchEvent extends Event {

    private final Arrow entity;

    public ProjectileLaunchEvent(Arrow entity) {
        this.entity = entity;
    }

    public Arrow getEntity() {
        return entity;
    }
}
