// Stand-in for the Bukkit API, not the real one: a firework burst's shape, colours, fade, flicker and trail.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {

    public enum Type {
        BALL, BALL_LARGE, STAR, BURST, CREEPER
    }

    private final Type type;
    private final List<Color> colors;
    private final List<Color> fadeColors;
    private final boolean flicker;
    private final boolean trail;

    private FireworkEffect(Builder b) {
        type = b.type;
        colors = new ArrayList<>(b.colors);
        fadeColors = new ArrayList<>(b.fadeColors);
        flicker = b.flicker;
        trail = b.trail;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Type getType() {
        return type;
    }

    public List<Color> getColors() {
        return new ArrayList<>(colors);
    }

    public List<Color> getFadeColors() {
        return new ArrayList<>(fadeColors);
    }

    public boolean hasFlicker() {
        return flicker;
    }

    public boolean hasTrail() {
        return trail;
    }

    @Override
    public String toString() {
        return type + " colours " + colors + " fade " + fadeColors + (flicker ? " flicker" : "") + (trail ? " trail" : "");
    }

    public static final class Builder {
        private Type type = Type.BALL;
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        private boolean flicker;
        private boolean trail;

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withColor(Iterable<Color> colors) {
            colors.forEach(this.colors::add);
            return this;
        }

        public Builder withFade(Iterable<Color> colors) {
            colors.forEach(fadeColors::add);
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder withFlicker() {
            return flicker(true);
        }

        public Builder withTrail() {
            return trail(true);
        }

        /**
         * Builds even with no colours, unlike Bukkit, which throws IllegalStateException when none
         * was given.
         */
        public FireworkEffect build() {
            return new FireworkEffect(this);
        }
    }
}
