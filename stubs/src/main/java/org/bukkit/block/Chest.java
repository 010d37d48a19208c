// Stand-in for the Bukkit API, not the real one: a chest and its 27 slots.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {

    private final Inventory inventory = new Inventory(27);

    public Chest() {
        super(Material.CHEST);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
