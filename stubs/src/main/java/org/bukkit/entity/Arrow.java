// Stand-in for the Bukkit API, not the real one: an arrow and the player who shot it.
package org.bukkit.entity;

public class Arrow extends Entity {

    private Player shooter;

    public Player getShooter() {
        return shooter;
    }

    public void setShooter(Player shooter) {
        this.shooter = shooter;
    }
}
