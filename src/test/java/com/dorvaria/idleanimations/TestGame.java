package com.dorvaria.idleanimations;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

final class TestGame {
	private TestGame() {
	}

	/**
	 * Puts the client in a new level holding only a local player, standing still at 0, 64, 0.
	 */
	static LocalPlayer join(Minecraft client, String item) {
		client.level = new ClientLevel();
		client.player = new LocalPlayer("Steve", new ItemStack(new Item(item)));
		client.player.setPos(0, 64, 0);
		client.level.players().add(client.player);
		return client.player;
	}

	static void tick(Minecraft client, int ticks) {
		for (int i = 0; i < ticks; i++) client.tick();
	}
}
