package me.cyvelin.fireworkarrows.utils;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Bursts a FireworkEffect at a location at once, without a rocket flying first.
 */
public class FireworkEffectPlayer {

    public static void playFirework(World world, Location location, FireworkEffect effect) {
        Firework firework = world.spawn(location, Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(effect);
        firework.setFireworkMeta(meta);
        firework.detonate();
    }

}
