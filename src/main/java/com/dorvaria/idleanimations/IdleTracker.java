/*
 * Decides, once per client tick, which loaded players are idle and which idle animation each one
 * plays. tick rebuilds the entity-id map and updates one State per player. It passes the local
 * player's idle count and playing flag to CinematicDirector, then drops the states of players who
 * have left. The sample lookups, by UUID or by entity id, turn a state's animation progress into a
 * Sample scaled by the configured intensity. They return Sample.NONE when nothing is playing, so
 * they only return poses after tick has run.
 */
package com.dorvaria.idleanimations;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;

public final class IdleTracker {
	/**
	 * Keyed by UUID, so progress survives a change of entity id; ENTITY_IDS is rebuilt every tick,
	 * so it only resolves players present on the latest tick.
	 */
	private static final Map<UUID, State> STATES = new HashMap<>();
	private static final Map<Integer, UUID> ENTITY_IDS = new HashMap<>();

	private IdleTracker() {
	}

	public static void tick(Minecraft client) {
		// With no level loaded, both maps are cleared, so every player starts fresh when a world
		// is joined.
		if (client.level == null) {
			STATES.clear();
			ENTITY_IDS.clear();
			return;
		}
		Set<UUID> present = new HashSet<>();
		ENTITY_IDS.clear();
		for (AbstractClientPlayer player : client.level.players()) {
			UUID id = player.getUUID();
			present.add(id);
			ENTITY_IDS.put(player.getId(), id);
			boolean allowed = player == client.player ? IdleAnimationsClient.CONFIG.animateLocalPlayer : IdleAnimationsClient.CONFIG.animateOtherPlayers;
			// A new state is seeded with the player's current position and yaw, so its first
			// update measures no movement.
			State state = STATES.computeIfAbsent(id, ignored -> new State(player.getX(), player.getY(), player.getZ(), player.getYRot()));
			state.update(player, allowed);
			if (player == client.player) CinematicDirector.tick(client, state.idleTicks, state.animationTick >= 0);
		}
		STATES.keySet().removeIf(id -> !present.contains(id));
	}

	public static Sample sample(UUID id, float tickDelta) {
		State state = STATES.get(id);
		return state == null ? Sample.NONE : state.sample(tickDelta);
	}

	public static Sample sample(int entityId, float tickDelta) {
		UUID id = ENTITY_IDS.get(entityId);
		return id == null ? Sample.NONE : sample(id, tickDelta);
	}

	/**
	 * Per-player idle bookkeeping; an animationTick of -1 means no animation is playing.
	 */
	private static final class State {
		private double x, y, z;
		private float yaw;
		private int idleTicks;
		private int cooldownTicks;
		private int animationTick = -1;
		private Animation animation = Animation.LOOK_AROUND;

		private State(double x, double y, double z, float yaw) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.yaw = yaw;
		}

		/**
		 * Movement is compared in squared blocks: a tolerance of 0.05 allows 0.0025. Yaw must
		 * change by more than 0.35 to count as activity. The cooldown counts down even while the
		 * player is active.
		 */
		private void update(AbstractClientPlayer player, boolean allowed) {
			double movement = player.distanceToSqr(x, y, z);
			float yawChange = Math.abs(player.getYRot() - yaw);
			double tolerance = IdleAnimationsClient.CONFIG.movementToleranceBlocks;
			boolean active = movement > tolerance * tolerance || yawChange > 0.35F || player.swinging || player.isUsingItem()
					|| player.isFallFlying() || player.isVisuallySwimming() || player.isPassenger() || !player.isAlive();
			this.x = player.getX();
			this.y = player.getY();
			this.z = player.getZ();
			this.yaw = player.getYRot();
			if (cooldownTicks > 0) cooldownTicks--;
			if (!allowed || active) {
				idleTicks = 0;
				animationTick = -1;
				return;
			}
			// When an animation finishes, the cooldown is set to seconds times 20 (5 s gives 100
			// ticks). idleTicks is not reset, so once the cooldown reaches 0 the next animation
			// starts at once.
			if (animationTick >= 0) {
				animationTick++;
				if (animationTick >= animation.duration) {
					animationTick = -1;
					cooldownTicks = IdleAnimationsClient.CONFIG.animationCooldownSeconds * 20;
				}
				return;
			}
			idleTicks++;
			// The threshold is converted to ticks: 10 s means 200 idle ticks.
			if (idleTicks >= IdleAnimationsClient.CONFIG.idleThresholdSeconds * 20 && cooldownTicks == 0) {
				animation = choose(player, idleTicks);
				animationTick = 0;
				IdleAnimationsClient.LOGGER.info("Playing idle animation {} for {}", animation, player.getName().getString());
			}
		}

		/**
		 * The held item's toString is matched by substring, in order. crossbow is tested before
		 * bow, and pickaxe before axe, since each later word is contained in the earlier one.
		 * Items that match nothing use the general pool.
		 */
		private static Animation choose(AbstractClientPlayer player, int seed) {
			String item = player.getMainHandItem().getItem().toString();
			Animation[] pool;
			if (item.contains("sword")) pool = new Animation[]{Animation.SWORD_SAMURAI, Animation.SWORD_GUARD, Animation.SWORD_FLOURISH, Animation.SWORD_INSPECT, Animation.SWORD_MEDITATION};
			else if (item.contains("crossbow")) pool = new Animation[]{Animation.CROSSBOW_GUARD, Animation.TOOL_INSPECT};
			else if (item.contains("bow")) pool = new Animation[]{Animation.BOW_SCOUT, Animation.BOW_REST, Animation.TOOL_INSPECT};
			else if (item.contains("shield")) pool = new Animation[]{Animation.SHIELD_SENTINEL, Animation.SHIELD_REST, Animation.TOOL_INSPECT};
			else if (item.contains("pickaxe")) pool = new Animation[]{Animation.PICKAXE_REST, Animation.TOOL_INSPECT};
			else if (item.contains("axe") || item.contains("shovel") || item.contains("hoe")) pool = new Animation[]{Animation.TOOL_INSPECT, Animation.PICKAXE_REST};
			else if (item.contains("torch") || item.contains("lantern")) pool = new Animation[]{Animation.TORCH_SCOUT, Animation.LOOK_AROUND};
			else if (item.contains("map") || item.contains("book")) pool = new Animation[]{Animation.MAP_REVIEW, Animation.THINKER};
			else if (isFood(item)) pool = new Animation[]{Animation.FOOD_INSPECT, Animation.LOOK_AROUND};
			else pool = new Animation[]{Animation.LOOK_AROUND, Animation.NOD_OFF, Animation.STRETCH_HIGH, Animation.TAP_FOOT,
					Animation.SLOUCH, Animation.SHRUG, Animation.NECK_ROLL, Animation.DEEP_BREATH, Animation.CHECK_BOOTS,
					Animation.CRACK_KNUCKLES, Animation.DUST_SHOULDER, Animation.ARMS_CROSSED, Animation.HANDS_ON_HIPS,
					Animation.BALANCE_SHIFT, Animation.WAVE_SMALL, Animation.THINKER, Animation.SALUTE, Animation.GLANCE_SHOULDER,
					Animation.WRIST_STRETCH, Animation.SHOULDER_ROLL, Animation.READY_STANCE};
			// The seed is idleTicks, so repeat starts for one player move through the pool as idle
			// time grows. floorMod keeps negative hashes in range; for example, hash 7 and 200
			// ticks give (7 + 10) mod 5 = 2.
			return pool[Math.floorMod(player.getUUID().hashCode() + seed / 20, pool.length)];
		}

		private static boolean isFood(String item) {
			return item.contains("apple") || item.contains("bread") || item.contains("carrot") || item.contains("potato") || item.contains("beef") || item.contains("pork") || item.contains("chicken") || item.contains("mutton") || item.contains("fish") || item.contains("salmon") || item.contains("cod") || item.contains("cookie") || item.contains("melon") || item.contains("berry") || item.contains("stew") || item.contains("soup");
		}

		private Sample sample(float tickDelta) {
			// Adding the partial tick lets the pose advance smoothly between ticks.
			return animationTick < 0 ? Sample.NONE : animation.sample(animationTick + tickDelta).scaled(IdleAnimationsClient.CONFIG.animationIntensity);
		}
	}
}
