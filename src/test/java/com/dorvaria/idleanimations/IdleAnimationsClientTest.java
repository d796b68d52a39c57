/*
 * Boots the client once through Main.start in a shared temporary game directory, then checks the
 * config file and the idle tracker end to end. The config tests point FabricLoader at a fresh
 * directory and call IdleConfig.load directly. The animation tests join a new level through
 * TestGame, tick the client and read the result through IdleTracker.sample, which the tests call
 * at partial tick 0.
 */
package com.dorvaria.idleanimations;

import static com.dorvaria.idleanimations.TestGame.join;
import static com.dorvaria.idleanimations.TestGame.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Main;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IdleAnimationsClientTest {
	@TempDir
	static Path gameDir;
	static Minecraft client;

	@BeforeAll
	static void start() throws Exception {
		client = Main.start(gameDir);
	}

	@Test
	void startWritesTheDefaultConfig() throws IOException {
		// Main.start pointed the config directory at gameDir/config before calling the
		// entrypoints, so the default file lands here.
		String json = Files.readString(gameDir.resolve("config/idle-animations.json"));
		assertTrue(json.contains("\"idleThresholdSeconds\": 10,") && json.contains("\"animationIntensity\": 1.15"), json);
	}

	@Test
	void outOfRangeSettingsAreClampedAndWrittenBack(@TempDir Path dir) throws IOException {
		// Every value lies outside its range: 0 is raised to 1, 0.5 is cut to 0.25 and 3 is cut to
		// 1.5. The clamped threshold must also be saved back to the file.
		Path file = writeConfig(dir, "{\"idleThresholdSeconds\": 0, \"movementToleranceBlocks\": 0.5, \"animationIntensity\": 3}");
		IdleConfig config = IdleConfig.load();
		assertEquals(1, config.idleThresholdSeconds);
		assertEquals(0.25D, config.movementToleranceBlocks);
		assertEquals(1.5F, config.animationIntensity);
		assertTrue(Files.readString(file).contains("\"idleThresholdSeconds\": 1,"));
	}

	@Test
	void unreadableConfigGivesTheDefaults(@TempDir Path dir) throws IOException {
		// Malformed JSON must make load fall back to the default threshold of 10 rather than
		// throw.
		writeConfig(dir, "{ idleThresholdSeconds: [");
		assertEquals(10, IdleConfig.load().idleThresholdSeconds);
	}

	// A sword's animations all hold a pose, so 20 ticks in none of them is neutral.
	@Test
	void stillPlayerAnimatesAfterTheThresholdAndMovingResets() {
		LocalPlayer player = join(client, "minecraft:diamond_sword");
		// 199 ticks is one short of the default 10-second threshold at 20 ticks a second, so
		// nothing plays yet; 21 more ticks reach 220, which is 20 ticks into the animation.
		tick(client, 199);
		assertEquals(Sample.NONE, IdleTracker.sample(player.getId(), 0));
		tick(client, 21);
		assertNotEquals(Sample.NONE, IdleTracker.sample(player.getId(), 0));
		// A 0.5-block step exceeds any movementToleranceBlocks, since that setting is clamped to
		// at most 0.25, so one tick must end the animation.
		player.setPos(0.5, 64, 0);
		tick(client, 1);
		assertEquals(Sample.NONE, IdleTracker.sample(player.getId(), 0));
	}

	@Test
	void otherPlayersStayNeutralWhenTheirAnimationIsOff() {
		LocalPlayer player = join(client, "minecraft:diamond_sword");
		AbstractClientPlayer other = new AbstractClientPlayer("Alex", ItemStack.EMPTY);
		client.level.players().add(other);
		// CONFIG is static state shared with the other tests, so the setting is put back in the
		// finally block even if ticking throws.
		IdleAnimationsClient.CONFIG.animateOtherPlayers = false;
		try {
			tick(client, 220);
		} finally {
			IdleAnimationsClient.CONFIG.animateOtherPlayers = true;
		}
		assertNotEquals(Sample.NONE, IdleTracker.sample(player.getId(), 0));
		assertEquals(Sample.NONE, IdleTracker.sample(other.getId(), 0));
	}

	@Test
	void heldItemPicksTheAnimation() {
		assertTrue(playing("minecraft:diamond_sword").name().startsWith("SWORD_"));
		// "crossbow" also contains "bow".
		assertTrue(List.of(Animation.CROSSBOW_GUARD, Animation.TOOL_INSPECT).contains(playing("minecraft:crossbow")));
	}

	@Test
	void everyAnimationStartsAndEndsNeutral() {
		for (Animation animation : Animation.values()) {
			// Each animation is sampled at both ends of its time range, 0 and its duration.
			for (float t : new float[]{0, animation.duration}) {
				// -0.0 is as neutral as 0.0
				assertEquals(Sample.NONE.toString(), animation.sample(t).toString().replace("-0.0", "0.0"), animation + " at " + t);
			}
		}
	}

	private static Path writeConfig(Path dir, String json) throws IOException {
		// Redirects the shared FabricLoader to the new directory and leaves it there;
		// IdleConfig.load reads this file and writes to it.
		FabricLoader.getInstance().gameDir = dir;
		return Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("idle-animations.json"), json);
	}

	/**
	 * The animation a local player holding the item plays 20 ticks after it starts.
	 */
	private static Animation playing(String item) {
		LocalPlayer player = join(client, item);
		tick(client, 220);
		Sample sample = IdleTracker.sample(player.getId(), 0);
		// Identifies the animation by replaying every animation at time 20, scaled by the
		// configured intensity (1.15 by default), and comparing the results exactly. findFirst
		// takes the first match in declaration order, and orElseThrow fails the test when none
		// match.
		return Arrays.stream(Animation.values())
				.filter(animation -> animation.sample(20).scaled(IdleAnimationsClient.CONFIG.animationIntensity).equals(sample))
				.findFirst().orElseThrow();
	}
}
