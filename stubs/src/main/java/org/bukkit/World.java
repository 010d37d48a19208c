// Stand-in for the Bukkit API, not the real one: a world that spawns entities and shows effects.
package org.bukkit;

import org.bukkit.entity.Entity;

public class World {

    private final Server server;

    public World(Server server) {
        this.server = server;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            entity.teleport(location);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
        }
    }

    public void playEffect(Location location, Effect effect, int data) {
        server.show("effect " + effect + " at " + location);
    }
}
