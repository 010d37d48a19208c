// Stand-in for the Bukkit API, not the real one: an entity with health, which dies at 0.
package org.bukkit.entity;

public class LivingEntity extends Entity {

    private double health = 20;

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
        if (health <= 0 && !isDead()) {
            die(deathMessage());
        }
    }

    String deathMessage() {
        return getName() + " died";
    }
}
