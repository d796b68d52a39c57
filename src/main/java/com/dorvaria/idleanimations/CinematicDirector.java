/*
 * Runs an automatic third-person camera that circles the player after they have been idle long
 * enough. tick switches the mode on and off, saving the camera type on entry, restoring it on
 * exit, and counting ticks while on. pose turns that count into one of twelve scripted shots, aims
 * at the player, and eases the shared static smoothed pose toward that target; it returns null
 * until tick has switched the mode on.
 */
package com.dorvaria.idleanimations;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public final class CinematicDirector {
    public record CameraPose(double x, double y, double z, float yaw, float pitch) {}

    private static boolean active;
    private static CameraType previous;
    private static int ticks;
    private static boolean hasSmoothedPose;
    private static double smoothX;
    private static double smoothY;
    private static double smoothZ;
    private static float smoothYaw;
    private static float smoothPitch;

    private CinematicDirector() {}

    public static void tick(Minecraft client, int idleTicks, boolean animating) {
        // The threshold is in seconds and the count is in ticks at 20 per second, so a 30-second
        // threshold needs idleTicks of at least 600; any open screen also stops the mode.
        boolean shouldRun = IdleAnimationsClient.CONFIG.cinematicCamera && client.player != null && client.screen == null
                && idleTicks >= IdleAnimationsClient.CONFIG.idleThresholdSeconds * 20;
        if (shouldRun) {
            if (!active) {
                active = true;
                ticks = 0;
                // Cleared so that the first pose after activation jumps straight to its target
                // instead of gliding from a stale pose.
                hasSmoothedPose = false;
                previous = client.options.getCameraType();
                client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
            }
            ticks++;
        } else if (active) {
            active = false;
            if (previous != null) client.options.setCameraType(previous);
        }
    }

    public static CameraPose pose(float tickDelta) {
        if (!active) return null;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return null;

        // At least 60 ticks per shot; for example, 8 seconds gives 160, so ticks = 500 lands in
        // shot 3 with t = (20 + tickDelta) / 160.
        float shotTicks = Math.max(60, IdleAnimationsClient.CONFIG.cinematicShotSeconds * 20);
        // Cycles through 12 camera shots, each lasting shotTicks
        int shot = (int) (ticks / shotTicks) % 12;
        float t = ((ticks % shotTicks) + tickDelta) / shotTicks;
        double eased = smooth(t);
        // Only shot 11 uses this default; in the radius switch shots 0 and 11 both use the
        // default, and in the height switch only shot 0 does.
        double angle = switch (shot) {
            case 0 -> eased * Math.PI * 1.10;
            case 1 -> Math.PI * (0.72 + eased * 0.32);
            case 2 -> eased * Math.PI * 1.10;
            case 3 -> Math.PI * (1.15 - eased * 0.18);
            case 4 -> Math.PI * (2.20 + eased * 0.16);
            case 5 -> Math.PI * (0.15 + eased * 0.24);
            case 6 -> Math.PI * (1.55 + eased * 0.35);
            case 7 -> Math.PI * (2.65 - eased * 0.28);
            case 8 -> Math.PI * (0.35 + eased * 0.18);
            case 9 -> Math.PI * (1.85 + eased * 0.16);
            case 10 -> Math.PI * (1.20 + Math.sin(eased * Math.PI) * 0.35);
            default -> eased * Math.PI * 0.75;
        };
        double radius = switch (shot) {
            case 1 -> 2.4 + eased * 0.7;
            case 2 -> 3.5;
            case 3 -> 3.5;
            case 4 -> 2.2;
            case 5 -> 4.4 - eased * 1.4;
            case 6 -> 3.0;
            case 7 -> 4.2;
            case 8 -> 2.2;
            case 9 -> 2.7;
            case 10 -> 3.8;
            default -> 3.5;
        };
        double height = switch (shot) {
            case 1 -> 0.65 + eased * 0.40;
            case 2 -> 5.2;
            case 3 -> 0.55;
            case 4 -> 1.75;
            case 5 -> 2.3;
            case 6 -> 3.2;
            case 7 -> 1.1 + eased * 1.6;
            case 8 -> 0.55;
            case 9 -> 4.2 - eased * 1.5;
            case 10 -> 2.0;
            case 11 -> 6.0 - eased * 2.5;
            default -> 1.7 + Math.sin(eased * Math.PI) * 0.2;
        };
        // An angle of 0 places the camera on the player's +z side, and a growing angle moves it
        // toward +x.
        double x = player.getX() + Math.sin(angle) * radius;
        double y = player.getY() + height;
        double z = player.getZ() + Math.cos(angle) * radius;
        // Aim the camera at a point slightly above the player's feet
        double dx = player.getX() - x;
        double dy = player.getY() + 1.15 - y;
        double dz = player.getZ() - z;
        // For a camera straight out along +z, dx = 0 and dz < 0, so yaw = 180 degrees; pitch is
        // negated, so a camera above the aim point gets a positive pitch.
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));

        if (!hasSmoothedPose) {
            smoothX = x;
            smoothY = y;
            smoothZ = z;
            smoothYaw = yaw;
            smoothPitch = pitch;
            hasSmoothedPose = true;
        } else {
            // Each call closes 9% of the remaining gap (a gap of 10 becomes 9.1), which also turns
            // the jumps between shots into glides.
            double alpha = 0.09;
            smoothX += (x - smoothX) * alpha;
            smoothY += (y - smoothY) * alpha;
            smoothZ += (z - smoothZ) * alpha;
            // Wrapping takes the short way round: going from 170 toward -170, the raw difference
            // of -340 wraps to 20.
            smoothYaw += wrapDegrees(yaw - smoothYaw) * alpha;
            smoothPitch += (pitch - smoothPitch) * alpha;
        }
        return new CameraPose(smoothX, smoothY, smoothZ, smoothYaw, smoothPitch);
    }

    private static double smooth(double value) { return value * value * (3 - 2 * value); }

    private static float wrapDegrees(float value) {
        // Java's % keeps the sign, so the value lies in (-360, 360) before the two steps bring it
        // into [-180, 180).
        value %= 360f;
        if (value >= 180f) value -= 360f;
        if (value < -180f) value += 360f;
        return value;
    }
}
