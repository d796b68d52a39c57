// Stand-in for Minecraft's LocalPlayer, the player this client plays.
package net.minecraft.client.player;

import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(String name, ItemStack mainHand) {
		super(name, mainHand);
	}
}
