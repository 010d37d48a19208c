/*
 * A firework arrow that builds a fixed firework effect from its shape, colours, fade, flicker and
 * trail at construction time, and carries a scheduler task id.
 */
package me.cyvelin.fireworkarrows.arrowtypes;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;

public class FireworkArrow extends BasicArrow {

    private final FireworkEffect fireworks;
    /**
     * Stays -1 until setTaskId is called.
     */
    private int taskId = -1;

    public FireworkArrow(String playerName, boolean infinity, FireworkEffect.Type shape, List<Color> colors, List<Color> fade, boolean flicker, boolean trail) {
        this.infinity = infinity;
        this.shooter = playerName;
        // The effect is built once, so later changes to the lists passed in do not alter it.
        fireworks = FireworkEffect.builder()
                .with(shape)
                .withColor(colors)
                .withFade(fade)
                .flicker(flicker)
                .trail(trail)
                .build();
    }

    public FireworkEffect getEffect() {
        return fireworks;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
