/*
 * Handles "/fwa give <fwa|rocket> <player> <amount>". It finds the online target, parses the
 * amount, builds a stack of the chosen arrow kind, adds it to the target's inventory and reports
 * back. Firework stacks get one randomly built lore shared by every arrow in the stack, while
 * rocket stacks use the fixed rocket item. Each failure sends one prefixed error and stops.
 */
package me.cyvelin.fireworkarrows.commandexecutors;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.cyvelin.commandhandler.IUnrealExecutor;
import me.cyvelin.fireworkarrows.ArrowType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GiveExecutor implements IUnrealExecutor {

    /**
     * The shape and colour names only become lore text. The same lists appear in GetFwaExecutor,
     * so changes must be made in both.
     */
    private final List<String> allShapes = Arrays.asList("Small Ball", "Large Ball", "Star-shaped", "Creeper-shaped", "Burst");
    private final List<String> allColors = Arrays.asList("White", "Cyan", "Purple", "Blue", "Red", "Light Blue", "Yellow", "Green", "Pink", "Gray", "Lime", "Magenta", "Orange", "Black", "Light Gray");
    private Random generator = new Random();

    @Override
    public void run(CommandSender sender, Command command, String label, String[] args) {
        // The handler lets 1 to 4 arguments through, but this branch requires all four. For
        // example, "/fwa give fwa Steve 16" gives [give, fwa, Steve, 16].
        if (args.length == 4) {
            // The arrow type word is matched without regard to case.
            if (args[1].equalsIgnoreCase("fwa")) {
                // Bukkit looks up an online player by name here; an offline or unknown name yields
                // null.
                Player target = Bukkit.getPlayer(args[2]);
                if (target == null) {
                    sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.RED + "Player not found!");
                } else {
                    int amount;
                    try {
                        // A non-numeric amount ends the command with a message. A numeric value
                        // goes straight into the stack size without a range check here.
                        amount = Integer.parseInt(args[3]);
                    } catch (NumberFormatException e) {
                        sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.RED + "Invalid amount!");
                        return;
                    }

                    // The lore is randomised once per command, so all arrows in the given stack
                    // share the same described effect.
                    List<String> lore = ArrowType.FIREWORKARROW.getItem(1).getItemMeta().getLore();

                    lore.add("§r§7" + allShapes.get(generator.nextInt(allShapes.size())));
                    lore.add("§r§7" + allColors.get(generator.nextInt(allColors.size())));
                    lore.add("§r§7Fade to " + allColors.get(generator.nextInt(allColors.size())));

                    if (generator.nextBoolean()) {
                        lore.add("§r§7Trail");
                    }

                    if (generator.nextBoolean()) {
                        lore.add("§r§7Twinkle");
                    }

                    // The stack is built with the requested amount, then its default lore is
                    // replaced with the randomised one.
                    ItemStack result = ArrowType.FIREWORKARROW.getItem(amount);
                    ItemMeta meta = result.getItemMeta();
                    meta.setLore(lore);
                    result.setItemMeta(meta);
                    
                    // The return value of addItem is not used, so items that do not fit in the
                    // inventory are not handled here.
                    target.getInventory().addItem(result);

                    sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.GOLD + "Giving " + amount + " randomized FireworkArrows to " + target.getName() + ".");
                }

            } else if (args[1].equalsIgnoreCase("rocket")) {
                Player target = Bukkit.getPlayer(args[2]);
                if (target == null) {
                    sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.RED + "Player not found!");
                } else {
                    int amount;
                    try {
                        amount = Integer.parseInt(args[3]);
                    } catch (NumberFormatException e) {
                        sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.RED + "Invalid amount!");
                        return;
                    }
                    
                    // Rocket arrows get no random lore; the stack uses the fixed item from
                    // ArrowType.
                    target.getInventory().addItem(ArrowType.ROCKET_ARROW.getItem(amount));
                    sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.GOLD + "Giving " + amount + " RocketArrows to " + target.getName() + ". Enjoy! :)");
                }

            } else {
                // Any type word other than fwa or rocket lands here.
                sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.RED + "Invalid arrow type!");
            }
        } else {
            // Any argument count other than four reaches this branch, including the bare "/fwa
            // give".
            sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.RED + "Invalid arguments!");
        }
    }

}
