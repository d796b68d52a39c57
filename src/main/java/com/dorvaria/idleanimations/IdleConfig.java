/*
 * Reads the idle-animation settings from idle-animations.json in the Fabric config directory,
 * clamps each value into range and writes the result back. When the file is absent it writes the
 * defaults instead. Any I/O or runtime failure is logged and yields a fresh default instance.
 */
package com.dorvaria.idleanimations;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class IdleConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	public int idleThresholdSeconds = 10;
	public int animationCooldownSeconds = 5;
	public boolean animateLocalPlayer = true;
	public boolean animateOtherPlayers = true;
	public boolean cinematicCamera = true;
	public int cinematicShotSeconds = 6;
	public double movementToleranceBlocks = 0.05D;
	public float animationIntensity = 1.15F;

	public static IdleConfig load() {
		Path path = FabricLoader.getInstance().getConfigDir().resolve("idle-animations.json");
		try {
			if (Files.exists(path)) {
				IdleConfig config = GSON.fromJson(Files.readString(path), IdleConfig.class);
				// Keys missing from the JSON keep their field initializers, because Gson builds
				// the object through the implicit no-arg constructor; a threshold of 0 or below
				// becomes 1.
				config.idleThresholdSeconds = Math.max(1, config.idleThresholdSeconds);
				// A stored value of exactly 45 is replaced by 5 before the lower bound is applied.
				if (config.animationCooldownSeconds == 45) config.animationCooldownSeconds = 5;
				config.animationCooldownSeconds = Math.max(0, config.animationCooldownSeconds);
				// A shot length of exactly 0 also turns the cinematic camera back on and restores
				// 6; any other value below 3 is raised to 3 on the following line.
				if (config.cinematicShotSeconds == 0) {
					config.cinematicCamera = true;
					config.cinematicShotSeconds = 6;
				}
				config.cinematicShotSeconds = Math.max(3, config.cinematicShotSeconds);
				// The value is clamped into [0.01, 0.25]; for example, 0.5 becomes 0.25.
				config.movementToleranceBlocks = Math.max(0.01D, Math.min(0.25D, config.movementToleranceBlocks));
				config.animationIntensity = Math.max(0.25F, Math.min(1.5F, config.animationIntensity));
				// Rewrites the file so that clamped values and defaulted keys appear on disk.
				Files.writeString(path, GSON.toJson(config));
				return config;
			}
			IdleConfig config = new IdleConfig();
			Files.createDirectories(path.getParent());
			Files.writeString(path, GSON.toJson(config));
			return config;
		} catch (IOException | RuntimeException exception) {
			IdleAnimationsClient.LOGGER.warn("Could not load idle-animations.json; using defaults", exception);
			return new IdleConfig();
		}
	}
}
