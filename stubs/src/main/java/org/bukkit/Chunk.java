// Stand-in for the Bukkit API, not the real one: a chunk with its tile entities.
package org.bukkit;

import org.bukkit.block.BlockState;

public class Chunk {

    private final BlockState[] tileEntities;

    public Chunk(BlockState[] tileEntities) {
        this.tileEntities = tileEntities;
    }

    public BlockState[] getTileEntities() {
        return tileEntities;
    }
}
