/*
 * Defines the custom arrow kinds as constants that build their own tagged arrow items.
 * getTypeByItem recognises an item by comparing its first lore line with that of a freshly built
 * item of each type. The base getItem and getRecipe throw, so a constant supports only the methods
 * it overrides.
 */
package me.cyvelin.fireworkarrows;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public enum ArrowType {

    FIREWORKARROW {
        @Override
        public ItemStack getItem(int amount) {
            ItemStack fwaItem = new ItemStack(Material.ARROW, amount);
            ItemMeta im = fwaItem.getItemMeta();
            im.setDisplayName("FireworkArrow");
            List<String> lore = new ArrayList<>();
            // This first lore line is the marker getTypeByItem matches on. Extra lore lines added
            // later do not affect recognition.
            lore.add("§r§7FireworkArrow");
            im.setLore(lore);
            fwaItem.setItemMeta(im);
            return fwaItem;
        }

        @Override
        public ShapelessRecipe getRecipe() {
            // The output amount is read from the plugin config each time the recipe is built. This
            // needs FireworkArrows.plugin, so it can only be called after onEnable has set it.
            ShapelessRecipe r = new ShapelessRecipe(new ItemStack(getItem(FireworkArrows.plugin.getConfig().getInt("fireworkarrow.arrows-from-recipe"))));
            r.addIngredient(Material.ARROW);
            r.addIngredient(Material.FIREWORK_CHARGE);
            return r;
        }
    },
    /**
     * Only getItem is overridden here, so calling getRecipe on this constant throws.
     */
    ROCKET_ARROW {

        @Override
        public ItemStack getItem(int amount) {
            ItemStack rocketItem = new ItemStack(Material.ARROW, amount);
            ItemMeta im = rocketItem.getItemMeta();
            im.setDisplayName("Rocket Arrow");
            List<String> lore = new ArrayList<>();
            lore.add("§r§7SHOOT EVERYTHING THAT MOVES!!1");
            lore.add("§r§7Don't miss, you don't get a second chance!");
            im.setLore(lore);
            rocketItem.setItemMeta(im);
            return rocketItem;
        }
        
    };

    public ItemStack getItem(int amount) {
        throw new UnsupportedOperationException("Unimplemented arrow!");
    }

    public ShapelessRecipe getRecipe() {
        throw new UnsupportedOperationException("Unimplemented recipe!");
    }

    /**
     * Returns null when the item has no meta, no lore, or a first lore line that matches no type.
     * Each call builds one new one-arrow item per type to compare against.
     */
    public static ArrowType getTypeByItem(ItemStack item) {

        for (ArrowType at : ArrowType.values()) {
            if (item.hasItemMeta() && item.getItemMeta().hasLore() && item.getItemMeta().getLore().get(0).equals(at.getItem(1).getItemMeta().getLore().get(0))) {
                return at;
            }
        }

        return null;
    }
}
