// The host's part, standing in for the game's launch: run with host.loader.MixinClassLoader as the
// system class loader, it calls every client entrypoint that fabric.mod.json names, then plays a
// short session at 20 ticks a second: two players stand still past the idle threshold, then the
// local player walks. One frame a second sets up the camera and each player's model and prints them.
package host;

import com.dorvaria.idleanimations.IdleAnimationsClient;

import host.loader.MixinClassLoader;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.PlayerRenderState;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		Minecraft client = start(Path.of(option(args, "--gameDir", "")));
		client.level = new ClientLevel();
		client.player = new LocalPlayer("Steve", new ItemStack(new Item(option(args, "--item", "minecraft:air"))));
		AbstractClientPlayer other = new AbstractClientPlayer("Alex", ItemStack.EMPTY);
		client.player.setPos(0, 64, 0);
		other.setPos(3, 64, 0);
		client.level.players().add(client.player);
		client.level.players().add(other);
		Camera camera = new Camera();
		PlayerModel model = new PlayerModel();
		int idleSeconds = IdleAnimationsClient.CONFIG.idleThresholdSeconds + 5;
		for (int second = 1; second <= idleSeconds + 3; second++) {
			if (second == idleSeconds + 1) System.out.println("Steve starts walking");
			for (int tick = 0; tick < 20; tick++) {
				if (second > idleSeconds) client.player.setPos(client.player.getX() + 0.2, 64, 0);
				client.tick();
			}
			CameraType type = client.options.getCameraType();
			camera.setup(client.player, type != CameraType.FIRST_PERSON, 0);
			Vec3 at = camera.getPosition();
			System.out.printf("[%2ds] camera %s at (%.2f, %.2f, %.2f) yaw %.1f pitch %.1f%n", second, type, at.x, at.y, at.z, camera.getYRot(), camera.getXRot());
			for (AbstractClientPlayer player : client.level.players()) {
				PlayerRenderState state = new PlayerRenderState();
				state.id = player.getId();
				model.setupAnim(state);
				System.out.printf("      %s: head %s body %s arms %s %s legs %s %s%n", player.getName().getString(), angles(model.head), angles(model.body),
						angles(model.leftArm), angles(model.rightArm), angles(model.leftLeg), angles(model.rightLeg));
			}
		}
	}

	/**
	 * Points the config directory at gameDir/config and calls every client entrypoint.
	 */
	public static Minecraft start(Path gameDir) throws Exception {
		FabricLoader.getInstance().gameDir = gameDir;
		Minecraft client = new Minecraft();
		for (String name : MixinClassLoader.declared("entrypoints", "client")) {
			((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
		return client;
	}

	private static String option(String[] args, String name, String fallback) {
		for (int i = 0; i + 1 < args.length; i++) if (args[i].equals(name)) return args[i + 1];
		return fallback;
	}

	private static String angles(ModelPart part) {
		return String.format("(%.2f %.2f %.2f)", part.xRot, part.yRot, part.zRot);
	}
}
