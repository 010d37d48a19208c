/*
 * Handles the bow draw, launch and hit of special arrows: the draw reads the first arrow stack and
 * queues a matching arrow object under the player's name, the launch moves it to a map keyed by
 * the projectile's UUID, and the hit plays the stored firework and drops the entry. State lives
 * only in the static arrowsToBeShot and shotArrows maps on BasicArrow, so the steps must come in
 * that order to have any effect. Firework shape, colors and effects are read from fixed positions
 * in the arrow item's lore.
 */
package me.cyvelin.fireworkarrows.listeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.cyvelin.fireworkarrows.ArrowType;
import me.cyvelin.fireworkarrows.FireworkArrows;
import me.cyvelin.fireworkarrows.arrowtypes.BasicArrow;
import me.cyvelin.fireworkarrows.arrowtypes.FireworkArrow;
import me.cyvelin.fireworkarrows.arrowtypes.RocketArrow;
import me.cyvelin.fireworkarrows.tasks.AutoExplodeTask;
import me.cyvelin.fireworkarrows.utils.FireworkEffectPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ArrowTypeHandler implements Listener {

	/**
	 * Queues a special arrow only for a right-click on air or a block with a bow in hand and the
	 * "enabled" flag on.
	 */
	@EventHandler
	public void onBowDraw(PlayerInteractEvent e) {
		final ItemStack heldItem = e.getPlayer().getItemInHand();

		if (heldItem != null && heldItem.getType() == Material.BOW) {
			if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (FireworkArrows.plugin.getConfig().getBoolean("enabled")) {
					// Creative mode cancels the infinity flag; when set, it later makes the launch
					// handler remove one arrow from the stack.
					final boolean infinity = e.getPlayer().getItemInHand().containsEnchantment(Enchantment.ARROW_INFINITE) &&
							e.getPlayer().getGameMode() != GameMode.CREATIVE;

					// A result of -1 means no plain arrow item, so arrow stays null and nothing is
					// queued; other arrow stacks are never checked.
					final int slot = e.getPlayer().getInventory().first(Material.ARROW);
					ItemStack arrow = null;
					if (slot != -1) {
						arrow = e.getPlayer().getInventory().getItem(slot);
					}
					if (arrow != null) {
						// Items with no special type yield null and are ignored.
						final ArrowType arrowType = ArrowType.getTypeByItem(arrow);
						if (arrowType != null) {
							if (arrowType == ArrowType.FIREWORKARROW) {
								// One lore line means no firework data, so nothing is queued;
								// other sizes are parsed.
								if (arrow.getItemMeta().getLore().size() != 1) {
									final FireworkArrow fa = parseFireworkArrow(arrow, e.getPlayer(), infinity);
									submitArrow(fa);
								}
							} else if (arrowType == ArrowType.ROCKET_ARROW) {
								submitArrow(new RocketArrow(e.getPlayer().getName(), infinity));

							} else {
								FireworkArrows.plugin.getLogger().warning("An unimplemented arrow-type has been used by " + e.getPlayer().getName() + ". " +
										"This may cause issues!");
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Binds the shooter's queued arrow to the launched entity's UUID; anything but a player-shot
	 * arrow with a queued entry is ignored.
	 */
	@EventHandler
	public void onProjectileLaunch(ProjectileLaunchEvent event) {
		if (event.getEntity().getShooter() instanceof Player) {
			if (event.getEntity() instanceof Arrow) {
				if (FireworkArrows.plugin.getConfig().getBoolean("enabled")) {
					final Player shooter = (Player) event.getEntity().getShooter();
					if (BasicArrow.arrowsToBeShot.containsKey(shooter.getName())) {
						final BasicArrow basicArrow = BasicArrow.arrowsToBeShot.get(shooter.getName());

						if (basicArrow instanceof FireworkArrow) {
							// Delay is 20 ticks; the stored task id lets an earlier hit cancel the
							// task.
							if (FireworkArrows.plugin.getConfig().getBoolean("fireworkarrow.explode-after-20-ticks")) {
								((FireworkArrow) basicArrow).setTaskId(new AutoExplodeTask((Arrow) event.getEntity()).runTaskLater(FireworkArrows.plugin, 20).getTaskId());
							}
						}
						// Takes one arrow from the first arrow stack: 5 becomes 4, while 1 gives
						// 0, so the stack is removed outright instead.
						if (basicArrow.isInfinity()) {
							final int index = shooter.getInventory().first(Material.ARROW);
							final int newAmount = shooter.getInventory().getItem(index).getAmount() - 1;
							if (newAmount > 0) {
								shooter.getInventory().getItem(index).setAmount(newAmount);
							} else {
								Bukkit.getPlayer(basicArrow.getShooter()).getInventory().removeItem(shooter.getInventory().getItem(index));
							}
						}
						// The queued entry is cleared after storing, so the next launch needs a
						// fresh bow draw to be tracked.
						BasicArrow.shotArrows.put(event.getEntity().getUniqueId(), basicArrow);
						BasicArrow.arrowsToBeShot.remove(shooter.getName());
					}

				}
			}
		}
	}

	/**
	 * Plays the stored effect when a tracked firework arrow hits, then drops its entry; tracked
	 * rocket arrows are left in shotArrows.
	 */
	@EventHandler

	public void onProjectileHitEvent(ProjectileHitEvent event) {
		if (FireworkArrows.plugin.getConfig().getBoolean("enabled")) {
			if (event.getEntity() instanceof Arrow) {
				final Arrow arrow = (Arrow) event.getEntity();
				if (BasicArrow.shotArrows.containsKey(arrow.getUniqueId())) {
					if (BasicArrow.shotArrows.get(arrow.getUniqueId()) instanceof FireworkArrow) {
						final FireworkArrow fireworkArrow = (FireworkArrow) BasicArrow.shotArrows.get(arrow.getUniqueId());
						// Errors from playing the effect are printed and swallowed so the cleanup
						// still happens.
						try {
							FireworkEffectPlayer.playFirework(arrow.getWorld(), arrow.getLocation(), fireworkArrow.getEffect());
						} catch (final Exception e) {
							e.printStackTrace();
						}
						// -1 is taken as no scheduled task; any other id is cancelled.
						if (fireworkArrow.getTaskId() != -1)
							FireworkArrows.plugin.getServer().getScheduler().cancelTask(fireworkArrow.getTaskId());
						// Later hit events for this arrow find no entry and play nothing.
						BasicArrow.shotArrows.remove(arrow.getUniqueId());

						// Removal of the arrow entity depends on this flag alone.
						if (FireworkArrows.plugin.getConfig().getBoolean("fireworkarrow.remove-arrow-on-explosion.on-ground"))
							arrow.remove();
					}
				}
			}
		}
	}

	// Converts a given string[] into a List<Color>
	List<Color> stringToColors(String[] string) {
		// Null input returns null; callers then use a default.
		if (string != null) {
			final List<Color> colors = new ArrayList<Color>();
			for (String currentString : string) {
				if (currentString != null) {
					if (currentString.equals("White")) {
						colors.add(Color.fromRGB(15790320));
					} else if (currentString.equals("Cyan")) {
						colors.add(Color.fromRGB(2651799));
					} else if (currentString.equals("Purple")) {
						colors.add(Color.fromRGB(8073150));
					} else if (currentString.equals("Blue")) {
						colors.add(Color.fromRGB(2437522));
					} else if (currentString.equals("Red")) {
						colors.add(Color.fromRGB(11743532));
					} else if (currentString.equals("Light Blue")) {
						colors.add(Color.fromRGB(6719955));
					} else if (currentString.equals("Yellow")) {
						colors.add(Color.fromRGB(14602026));
					} else if (currentString.equals("Green")) {
						colors.add(Color.fromRGB(3887386));
					} else if (currentString.equals("Pink")) {
						colors.add(Color.fromRGB(14188952));
					} else if (currentString.equals("Gray")) {
						colors.add(Color.fromRGB(4408131));
					} else if (currentString.equals("Lime")) {
						colors.add(Color.fromRGB(4312372));
					} else if (currentString.equals("Magenta")) {
						colors.add(Color.fromRGB(12801229));
					} else if (currentString.equals("Orange")) {
						colors.add(Color.fromRGB(15435844));
					} else if (currentString.equals("Black")) {
						colors.add(Color.fromRGB(1973019));
					} else if (currentString.equals("Light Gray")) {
						colors.add(Color.fromRGB(11250603));
					} else {
						// A numeric string such as "42" becomes fromRGB(42); non-numeric or
						// rejected values are dropped without error.
						try {
							// If not one of the color cases above, attempt to provide a custom color with its given RGB value
							colors.add(Color.fromRGB(Integer.parseInt(currentString)));
						} catch (final Exception e) {
							// Ignore values that are not valid RGB integers
						}
					}
				}
			}
			return colors;
		}
		return null;
	}

	// Parses an ItemStack for properties related to a FireworkArrow;
	// extracts the ItemMeta's lore and translates it into useable values for a FireworkArrow
	private FireworkArrow parseFireworkArrow(ItemStack item, Player player, boolean infinity) {
		// Trail and flicker start off and are only ever set to true below.
		boolean fireworkFlicker = false;
		boolean fireworkTrail = false;
		FireworkEffect.Type fireworkShape;
		if (item.getItemMeta().getLore().get(1).equals("\u00a7r\u00a77Small Ball")) {
			fireworkShape = FireworkEffect.Type.BALL;
		} else if (item.getItemMeta().getLore().get(1).equals("\u00a7r\u00a77Large Ball")) {
			fireworkShape = FireworkEffect.Type.BALL_LARGE;
		} else if (item.getItemMeta().getLore().get(1).equals("\u00a7r\u00a77Star-shaped")) {
			fireworkShape = FireworkEffect.Type.STAR;
		} else if (item.getItemMeta().getLore().get(1).equals("\u00a7r\u00a77Creeper-shaped")) {
			fireworkShape = FireworkEffect.Type.CREEPER;
		} else if (item.getItemMeta().getLore().get(1).equals("\u00a7r\u00a77Burst")) {
			fireworkShape = FireworkEffect.Type.BURST;
		} else {
			fireworkShape = FireworkEffect.Type.BALL;
		}

		// Handling colors
		final String[] itemColors = item.getItemMeta().getLore().get(2).split(", ");
		// After splitting on comma-space, only the first entry has four leading characters cut;
		// the later entries are used as they are.
		itemColors[0] = itemColors[0].substring(4);
		final List<Color> itemColorList = stringToColors(itemColors);

		// Handling fade-color, fireworkTrail, and fireworkFlicker
		List<Color> itemFadeColorList = null;
		// When simplify-fireworks is on, the arrow keeps only its shape and main colors.
		if (!FireworkArrows.plugin.getConfig().getBoolean("fireworkarrow.simplify-fireworks")) {
			if (item.getItemMeta().getLore().size() >= 4) {
				// A fade line takes index 3 and pushes the effect flags to indexes 4 and 5;
				// cutting 12 characters matches the length of the prefix string tested here.
				if (item.getItemMeta().getLore().get(3).startsWith("\u00a7r\u00a77Fade to ")) {
					final String[] itemFadeColors = item.getItemMeta().getLore().get(3).split(", ");
					itemFadeColors[0] = itemFadeColors[0].substring(12);
					itemFadeColorList = stringToColors(itemFadeColors);
				} else {
					if (item.getItemMeta().getLore().get(3).equals("\u00a7r\u00a77Trail")) {
						fireworkTrail = true;
					} else if (item.getItemMeta().getLore().get(3).equals("\u00a7r\u00a77Twinkle")) {
						fireworkFlicker = true;
					}
				}
				// Trail or Twinkle may sit at index 4; index 5 is checked only for Twinkle.
				if (item.getItemMeta().getLore().size() >= 5) {
					if (item.getItemMeta().getLore().get(4).equals("\u00a7r\u00a77Trail")) {
						fireworkTrail = true;
					} else if (item.getItemMeta().getLore().get(4).equals("\u00a7r\u00a77Twinkle")) {
						fireworkFlicker = true;
					}
					if (item.getItemMeta().getLore().size() >= 6) {
						if (item.getItemMeta().getLore().get(5).equals("\u00a7r\u00a77Twinkle")) {
							fireworkFlicker = true;
						}
					}
				}
			}
		}

		// An empty or null color list is replaced by one RED entry; a null fade list becomes an
		// empty list.
		return new FireworkArrow(player.getName(), infinity, fireworkShape, itemColorList != null && itemColorList.size() != 0 ? itemColorList : Arrays.asList(Color.RED),
				itemFadeColorList != null ? itemFadeColorList : new ArrayList<Color>(), fireworkFlicker, fireworkTrail);
	}

	/**
	 * One pending arrow per player name: submitting again replaces the earlier, unlaunched one.
	 */
	private void submitArrow(BasicArrow arrow) {
		final String shooter = arrow.getShooter();
		if (BasicArrow.arrowsToBeShot.containsKey(shooter)) {
			BasicArrow.arrowsToBeShot.remove(shooter);
		}
		BasicArrow.arrowsToBeShot.put(shooter, arrow);
	}

}
