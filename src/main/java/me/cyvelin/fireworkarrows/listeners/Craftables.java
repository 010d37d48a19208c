/*
 * Customizes the firework arrow that comes out of crafting, and blocks crafting it without
 * permission. While a recipe is being prepared, onPreItemCraftEvent reads the effect of the first
 * firework charge in the grid. It turns that effect into lore lines added after the base arrow
 * lore, using colorsToString for color names, and puts a resized result in the grid. When the
 * craft is taken, onCraftItemEvent recognizes a firework arrow by its first lore line and cancels
 * the craft for players without the craft permission. The two handlers share no state and agree
 * only on the base item's lore.
 */
package me.cyvelin.fireworkarrows.listeners;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.cyvelin.fireworkarrows.ArrowType;
import me.cyvelin.fireworkarrows.FireworkArrows;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Craftables implements Listener {

    @SuppressWarnings("unused")
    @EventHandler
    public void onPreItemCraftEvent(PrepareItemCraftEvent e) {
        // isSimilar ignores stack size, so a base arrow of any amount matches. Only recipes whose
        // result is that plain base item get customized.
        if (e.getInventory().getResult() != null && e.getInventory().getResult().isSimilar(ArrowType.FIREWORKARROW.getItem(1))) { //Check if it is a FireworkArrow
            for (ItemStack item : e.getInventory()) //Loop through Inventory contents
                if (item != null) {
                    if (item.getType() == Material.FIREWORK_CHARGE) { //Check if item is a Firework Charge
                        FireworkEffectMeta fireworkEffectMeta = (FireworkEffectMeta) item.getItemMeta(); //Get the FireworkEffect ItemMeta
                        FireworkEffect fireworkEffect = fireworkEffectMeta.getEffect(); //Get the FireworkEffect from the Charge
                        if (fireworkEffect == null) return; //If there isn't a FireworkEffect specified in the Charge, we don't want to do anything
                        // Effect lines are added after the base lore, so the base lore's first
                        // line stays first; onCraftItemEvent relies on that line to recognize the
                        // arrow.
                        List<String> lore = ArrowType.FIREWORKARROW.getItem(1).getItemMeta().getLore(); //Get the base lore

                        //Add the 'Loreified' FireworkEffect to the existing lore
                        switch (fireworkEffect.getType()) {
                            // Exactly one shape line is added per charge. Any type not listed goes
                            // to the default, which reads "Small ball".
                            case BALL:
                                lore.add(ChatColor.RESET + "" + ChatColor.GRAY + "Small Ball");
                                break;
                            case BALL_LARGE:
                                lore.add(ChatColor.RESET + "" + ChatColor.GRAY + "Large Ball");
                                break;
                            case STAR:
                                lore.add(ChatColor.RESET + "" + ChatColor.GRAY + "Star-shaped");
                                break;
                            case CREEPER:
                                lore.add(ChatColor.RESET + "" + ChatColor.GRAY + "Creeper-shaped");
                                break;
                            case BURST:
                                lore.add(ChatColor.RESET + "" + ChatColor.GRAY + "Burst");
                                break;
                            default:
                                lore.add(ChatColor.RESET + "" + ChatColor.GRAY + "Small ball");
                                break;
                        }
                        // Example: a charge with two colors that match White and Cyan in
                        // colorsToString adds the line "White, Cyan". Fade colors are handled the
                        // same way, after the words "Fade to ".
                        if (!fireworkEffect.getColors().isEmpty())
                            lore.add(ChatColor.RESET + "" + ChatColor.GRAY + Joiner.on(", ").join(colorsToString(fireworkEffect.getColors())));
                        if (!fireworkEffect.getFadeColors().isEmpty())
                            lore.add(ChatColor.RESET + "" + ChatColor.GRAY + "Fade to " + Joiner.on(", ").join(colorsToString(fireworkEffect.getFadeColors())));
                        if (fireworkEffect.hasTrail())
                            lore.add(ChatColor.RESET + "" + ChatColor.GRAY + "Trail");
                        if (fireworkEffect.hasFlicker())
                            lore.add(ChatColor.RESET + "" + ChatColor.GRAY + "Twinkle");

                        // The stack size is read from the config key
                        // fireworkarrow.arrows-from-recipe each time a recipe is prepared, not
                        // cached.
                        ItemStack result = ArrowType.FIREWORKARROW.getItem(FireworkArrows.plugin.getConfig().getInt("fireworkarrow.arrows-from-recipe"));
                        ItemMeta itemMeta = result.getItemMeta();
                        itemMeta.setLore(lore); //Set the lore of the result to the new description
                        result.setItemMeta(itemMeta);

                        e.getInventory().setResult(result); //Set the result to the new FireworkArrow

                        // Only the first firework charge found is used; any later charges in the
                        // grid are ignored.
                        return;
                    }
                }
        }
    }

    @EventHandler
    public void onCraftItemEvent(CraftItemEvent e) {
        // Since onPreItemCraftEvent only adds lines after the base lore, a customized arrow still
        // has the base item's first lore line at index 0, which makes this match.
        if (e.getInventory().getResult().getItemMeta().hasLore() && e.getInventory().getResult().getItemMeta().getLore().get(0).equals(ArrowType.FIREWORKARROW.getItem(1).getItemMeta().getLore().get(0))) { //Check if it is a FireworkArrow
            // Cancelling stops the craft, and the clicker gets a notice.
            if (!e.getWhoClicked().hasPermission("fireworkarrows.craft")) { //Check if player has permissions
                e.setCancelled(true); //If not, cancel event
                e.getWhoClicked().sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.RED + "You don't have the right permissions to craft FireworkArrows.");
            }
        }
    }

    /**
     * Turns each color into a display name by exact RGB match against a fixed table. It keeps the
     * input order and gives one string per color, and an empty list gives an empty list. A color
     * not in the table becomes its packed RGB integer in decimal; for example, Color.fromRGB(255)
     * gives "255".
     */
    List<String> colorsToString(List<Color> colors) {
        List<String> returnColors = new ArrayList<>();
        for (Color currentColor : colors) {
            if (currentColor.equals(Color.fromRGB(15790320))) {
                returnColors.add("White");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(2651799))) {
                returnColors.add("Cyan");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(8073150))) {
                returnColors.add("Purple");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(2437522))) {
                returnColors.add("Blue");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(11743532))) {
                returnColors.add("Red");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(6719955))) {
                returnColors.add("Light Blue");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(14602026))) {
                returnColors.add("Yellow");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(3887386))) {
                returnColors.add("Green");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(14188952))) {
                returnColors.add("Pink");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(4408131))) {
                returnColors.add("Gray");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(4312372))) {
                returnColors.add("Lime");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(12801229))) {
                returnColors.add("Magenta");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(15435844))) {
                returnColors.add("Orange");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(1973019))) {
                returnColors.add("Black");
                continue;
            }
            if (currentColor.equals(Color.fromRGB(11250603))) {
                returnColors.add("Light Gray");
                continue;
            }
            // Reached only after all fifteen comparisons above fail.
            returnColors.add(String.valueOf(currentColor.asRGB()));
        }
        return returnColors;
    }
}
