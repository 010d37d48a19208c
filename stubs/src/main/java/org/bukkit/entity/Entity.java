// Stand-in for the Bukkit API, not the real one: an entity with a unique id and a place.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

    private final UUID uniqueId = UUID.randomUUID();
    private Location location;
    private boolean dead;

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    /**
     * The velocity is only printed; unlike Bukkit, nothing stores it and the entity never moves.
     */
    public void setVelocity(Vector velocity) {
        Bukkit.getServer().show("velocity of " + getName() + " set to " + velocity);
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        dead = true;
        Bukkit.getServer().show(getName() + " removed");
    }

    void die(String message) {
        dead = true;
        Bukkit.getServer().show(message);
    }
}
