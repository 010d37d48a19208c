package me.cyvelin.fireworkarrows.listeners;

import java.util.Random;

import me.cyvelin.fireworkarrows.ArrowType;

import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkPopulateEvent;

/**
 * Listener that may add a RocketArrow to chests in newly populated chunks.
 */
public class RocketArrowDungeonLoot implements Listener {

    @EventHandler
    public void onChunkPopulateEvent(ChunkPopulateEvent e) {
        BlockState[] tileEnts = e.getChunk().getTileEntities(); //Loops through all the TileEntities in the new Chunk
        for (BlockState state : tileEnts) {
            if (state.getType() == Material.CHEST) { //Checks if the block is a Chest
                Random generator = new Random();
                // nextInt(9001) + 1 ranges over 1..9001, so each chest has an independent
                // 1-in-9001 chance.
                if (generator.nextInt(9001) + 1 == 42) { //1 in 9001 chance
                    ((Chest) state).getInventory().addItem(ArrowType.ROCKET_ARROW.getItem(1));
                }
            }

        }
    }
}
