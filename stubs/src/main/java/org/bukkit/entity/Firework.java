// Stand-in for the Bukkit API, not the real one: detonate() prints the burst of each effect.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {

    private FireworkMeta meta = new FireworkMeta();

    public FireworkMeta getFireworkMeta() {
        return meta.clone();
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = meta.clone();
    }

    public void detonate() {
        for (FireworkEffect effect : meta.getEffects()) {
            Bukkit.getServer().show("firework burst " + effect + " at " + getLocation());
        }
    }
}
