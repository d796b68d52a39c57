// Stand-in for Minecraft's client-side player: a name and the item in the main hand. Stand-in
// players never use items, glide or swim.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class AbstractClientPlayer extends Entity {
	public boolean swinging;
	private final String name;
	private final ItemStack mainHand;

	public AbstractClientPlayer(String name, ItemStack mainHand) {
		this.name = name;
		this.mainHand = mainHand;
	}

	public Component getName() {
		return Component.literal(name);
	}

	public ItemStack getMainHandItem() {
		return mainHand;
	}

	public boolean isUsingItem() {
		return false;
	}

	public boolean isFallFlying() {
		return false;
	}

	public boolean isVisuallySwimming() {
		return false;
	}
}
