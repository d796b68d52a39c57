/*
 * Defines a set of named idle poses, each with a length, and turns elapsed time into an 18-angle
 * body pose for one of them. sample divides the time by the constant's duration to get progress,
 * then builds an ease-in/ease-out envelope and two sine waves from it. It picks that constant's
 * row of angles in the switch, where every nonzero term is scaled by the envelope. The row is
 * packed by s and finally passed through safe, which clamps each angle to a per-joint range.
 * Because the envelope is zero at both ends, every pose starts and ends with all angles at 0.
 */
package com.dorvaria.idleanimations;

public enum Animation {
    LOOK_AROUND(90), NOD_OFF(80), STRETCH_HIGH(100), TAP_FOOT(90), SLOUCH(100), SHRUG(70),
    NECK_ROLL(100), DEEP_BREATH(110), CHECK_BOOTS(90), CRACK_KNUCKLES(95), DUST_SHOULDER(90), ARMS_CROSSED(120),
    HANDS_ON_HIPS(110), BALANCE_SHIFT(100), WAVE_SMALL(80), THINKER(120), SALUTE(85), GLANCE_SHOULDER(95),
    WRIST_STRETCH(100), SHOULDER_ROLL(105), READY_STANCE(115),
    SWORD_SAMURAI(130),
    SWORD_GUARD(110),
    SWORD_FLOURISH(125),
    SWORD_INSPECT(115),
    SWORD_MEDITATION(135),

    BOW_SCOUT(115),
    BOW_REST(120),

    CROSSBOW_GUARD(115),

    SHIELD_SENTINEL(120),
    SHIELD_REST(120),

    TOOL_INSPECT(105),
    PICKAXE_REST(120),
    FOOD_INSPECT(90),
    TORCH_SCOUT(105),
    MAP_REVIEW(120);

    /**
     * Length of one run, in the same units as the t passed to sample; progress reaches 1 when t
     * equals it, so a larger value plays the same motion more slowly.
     */
    public final int duration;

    Animation(int duration) { this.duration = duration; }

    /**
     * Progress is only clamped from above, so t at or past duration holds p at 1, where env is 0
     * and every angle comes back as 0; t is expected to be non-negative.
     */
    public Sample sample(float t) {
        // For LOOK_AROUND (90) at t = 45, p = 0.5.
        float p = Math.min(1f, t / duration);
        // Envelope that eases in over the first seventh and out over the last seventh of the animation
        float env = smooth(Math.min(1f, p * 7f)) * smooth(Math.min(1f, (1f - p) * 7f));
        // One sine cycle per run: 1 at p = 0.25 and 0 at p = 0.5, so LOOK_AROUND swings the head
        // yaw out to 0.65, back through 0, then to -0.65.
        float waveA = (float) Math.sin(p * Math.PI * 2.0);
        // Four cycles per run; TAP_FOOT keeps only the positive halves with Math.max, so the right
        // leg pitch lifts four times and rests in between.
        float waveB = (float) Math.sin(p * Math.PI * 8.0);
        // A switch expression over an enum must cover every constant, so adding a constant without
        // a case here fails to compile.
        Sample s = switch (this) {
            case LOOK_AROUND -> s(0,waveA*.65f*env,0,0,0,0,0,0,0,0,0,0,0,0f,0f,0f,0f,0f);
            case NOD_OFF -> s((float)Math.sin(p*Math.PI*4)*0.30f*env,0,0.04f*waveA*env,0,0,0,0,0,0,0,0,0,0f,0f,0f,0f,0f,0f);
            // The -2.75 arm pitches are below safe's limit of -2.35, so once env passes about 0.85
            // both arms hold at -2.35 while the other angles keep changing.
            case STRETCH_HIGH -> s(-0.18f*env,0,0,-0.09f*env,0,0,-2.75f*env,0,-0.22f*env,-2.75f*env,0,0.22f*env,0,0,0,0,0,0);
            case TAP_FOOT -> s(0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,Math.max(0,waveB)*0.38f*env,0,0);
            case SLOUCH -> s(0.16f*env,0,0,0.30f*env,0,0,0.20f*env,0,0,0.20f*env,0,0,0,0,0,0,0,0);
            case SHRUG -> s(0,0,0,0,0,0,0,0,-0.30f*env,0,0,0.30f*env,0,0,0,0,0,0);
            // Head pitch uses the sine and head yaw and roll use the cosine of the same cycle, so
            // the head moves in a loop rather than back and forth.
            case NECK_ROLL -> s(0.16f*waveA*env,0.15f*(float)Math.cos(p*Math.PI*2)*env,0.16f*(float)Math.cos(p*Math.PI*2)*env,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0);
            case DEEP_BREATH -> s(-0.05f*env,0,0,-0.08f*env,0,0,-0.12f*env,0,-0.08f*env,-0.12f*env,0,0.08f*env,0,0,0,0,0,0);
            case CHECK_BOOTS -> s(0.55f*env,-0.25f*env,0,0.35f*env,0,0,-0.45f*env,0,-0.15f*env,-0.35f*env,0,0.15f*env,-0.2f*env,0,0,0.15f*env,0,0);
            case CRACK_KNUCKLES -> s(0.12f*env,0,0,0.08f*env,0,0,-1.10f*env,0.25f*env,-0.18f*env,-1.10f*env,-0.25f*env,0.18f*env,0,0,0,0,0,0);
            case DUST_SHOULDER -> s(0.05f*env,0.25f*env,0,0,0,0,-1.50f*env,-0.45f*env,-0.35f*env,-0.25f*env,0,0.08f*env,0,0,0,0,0,0);
            case ARMS_CROSSED -> s(0.05f*env,0,0,0.05f*env,0,0,-1.15f*env,0.45f*env,-0.25f*env,-1.15f*env,-0.45f*env,0.25f*env,0,0,0,0,0,0);
            case HANDS_ON_HIPS -> s(0,0.15f*waveA*env,0,0,0,0,-0.65f*env,0.40f*env,-0.55f*env,-0.65f*env,-0.40f*env,0.55f*env,0,0,-0.06f*env,0,0,0.06f*env);
            case BALANCE_SHIFT -> s(0,0.12f*env,0,0,0.08f*env,0.06f*env,0,0,-0.08f*env,0,0,0.08f*env,0.08f*env,0,-0.04f*env,-0.08f*env,0,0.04f*env);
            case WAVE_SMALL -> s(0,0.20f*env,0,0,0,0,0,0,0,-1.80f*env,0,0.45f*env,0,0,0,0,0,0);
            case THINKER -> s(0.22f*env,0.18f*env,0.05f*env,0.12f*env,0,0,-0.35f*env,0,-0.10f*env,-1.65f*env,-0.20f*env,0.35f*env,0,0,0,0,0,0);
            case SALUTE -> s(-0.03f*env,0.18f*env,0,0,0,0,0,0,0,-1.75f*env,-0.15f*env,0.30f*env,0,0,0,0,0,0);
            case GLANCE_SHOULDER -> s(0.02f*env,-0.55f*env,-0.06f*env,0,-0.16f*env,0,0,0,-0.05f*env,0,0,0.05f*env,0,0,0,0,0,0);
            case WRIST_STRETCH -> s(0.08f*env,0,0,0.04f*env,0,0,-0.85f*env,0.28f*env,-0.20f*env,-0.85f*env,-0.28f*env,0.20f*env,0,0,0,0,0,0);
            case SHOULDER_ROLL -> s(0,0,0.04f*waveA*env,0,0,0.04f*waveA*env,-0.12f*env,0,-0.18f*waveA*env,-0.12f*env,0,0.18f*waveA*env,0,0,0,0,0,0);

            case READY_STANCE -> s(
                    0f, 0.12f*env, 0f,
                    -0.05f*env, -0.10f*env, 0f,
                    -0.55f*env, 0.22f*env, -0.12f*env,
                    -0.55f*env, -0.22f*env, 0.12f*env,
                    -0.12f*env, 0f, -0.04f*env,
                    0.12f*env, 0f, 0.04f*env
            );
            case SWORD_SAMURAI -> s(
                    -0.08f*env, 0.18f*env, 0f,
                    -0.12f*env, -0.22f*env, 0f,
                    -1.15f*env, 0.65f*env, -0.35f*env,
                    -1.95f*env, -0.40f*env, 0.28f*env,
                    -0.18f*env, 0f, -0.08f*env,
                    0.18f*env, 0f, 0.08f*env
            );

            case SWORD_GUARD -> s(
                    0f, -0.15f*env, 0f,
                    0f, -0.12f*env, 0f,
                    -1.25f*env, 0.25f*env, -0.22f*env,
                    -1.25f*env, -0.25f*env, 0.22f*env,
                    -0.12f*env, 0f, 0f,
                    0.12f*env, 0f, 0f
            );

            // At waveA = 1 the right arm yaw would be 0.70, which safe cuts to 0.65; the 0.50 arm
            // roll stays inside its 0.60 limit.
            case SWORD_FLOURISH -> s(
                    0f, waveA*0.20f*env, 0f,
                    0f, waveA*0.18f*env, 0f,
                    -0.40f*env, 0f, -0.20f*env,
                    -1.80f*env, waveA*0.70f*env, waveA*0.50f*env,
                    0f, 0f, 0f,
                    0f, 0f, 0f
            );

            case SWORD_INSPECT -> s(
                    0.05f*env, 0.28f*env, 0f,
                    0f, 0.12f*env, 0f,
                    -0.90f*env, 0.35f*env, -0.25f*env,
                    -1.45f*env, -0.30f*env, 0.18f*env,
                    0f, 0f, 0f,
                    0f, 0f, 0f
            );

            case SWORD_MEDITATION -> s(
                    0.14f*env, 0f, 0f,
                    0.12f*env, 0f, 0f,
                    -1.15f*env, 0.35f*env, -0.18f*env,
                    -1.15f*env, -0.35f*env, 0.18f*env,
                    0f, 0f, 0f,
                    0f, 0f, 0f
            );
            case BOW_SCOUT -> s(
                    -0.08f*env, 0.35f*env, 0f,
                    0f, 0.12f*env, 0f,
                    -1.40f*env, 0.35f*env, -0.15f*env,
                    -1.35f*env, -0.50f*env, 0.20f*env,
                    -0.10f*env, 0f, 0f,
                    0.10f*env, 0f, 0f
            );

            case BOW_REST -> s(
                    0.05f*env, 0.22f*env, 0f,
                    0.08f*env, 0f, 0f,
                    -0.65f*env, 0.30f*env, -0.12f*env,
                    -1.10f*env, -0.25f*env, 0.15f*env,
                    0f, 0f, 0f,
                    0f, 0f, 0f
            );
            case CROSSBOW_GUARD -> s(
                    0f, -0.20f*env, 0f,
                    0f, 0f, 0f,
                    -1.35f*env, 0.28f*env, -0.12f*env,
                    -1.35f*env, -0.28f*env, 0.12f*env,
                    -0.10f*env, 0f, 0f,
                    0.10f*env, 0f, 0f
            );
            case SHIELD_SENTINEL -> s(
                    0f, 0.25f*env, 0f,
                    0f, 0.12f*env, 0f,
                    -1.10f*env, 0.25f*env, -0.40f*env,
                    -0.35f*env, 0f, 0.08f*env,
                    -0.15f*env, 0f, 0f,
                    0.15f*env, 0f, 0f
            );

            case SHIELD_REST -> s(
                    0.05f*env, -0.18f*env, 0f,
                    0.08f*env, -0.08f*env, 0f,
                    -0.75f*env, 0.18f*env, -0.30f*env,
                    -0.20f*env, 0f, 0.05f*env,
                    -0.08f*env, 0f, 0f,
                    0.08f*env, 0f, 0f
            );
            case TOOL_INSPECT -> s(
                    0.18f*env, 0.22f*env, 0f,
                    0.08f*env, 0f, 0f,
                    -0.55f*env, 0.20f*env, -0.12f*env,
                    -1.35f*env, -0.20f*env, 0.15f*env,
                    0f, 0f, 0f,
                    0f, 0f, 0f
            );

            case PICKAXE_REST -> s(
                    0.05f*env, 0f, 0f,
                    0.10f*env, 0f, 0f,
                    -1.65f*env, 0.30f*env, -0.20f*env,
                    -0.75f*env, -0.30f*env, 0.15f*env,
                    -0.10f*env, 0f, 0f,
                    0.10f*env, 0f, 0f
            );
            case FOOD_INSPECT -> s(
                    0.12f*env, 0.22f*waveA*env, 0f,
                    0.06f*env, 0f, 0f,
                    -0.35f*env, 0f, -0.08f*env,
                    -1.45f*env, -0.18f*env, 0.12f*env,
                    0f, 0f, 0f,
                    0f, 0f, 0f
            );

            case TORCH_SCOUT -> s(
                    -0.12f*env, 0.38f*waveA*env, 0f,
                    0f, 0.10f*waveA*env, 0f,
                    -0.25f*env, 0f, -0.08f*env,
                    -1.55f*env, -0.15f*env, 0.15f*env,
                    0f, 0f, 0f,
                    0f, 0f, 0f
            );
            case MAP_REVIEW -> s(
                    0.28f*env, 0f, 0f,
                    0.18f*env, 0f, 0f,
                    -1.30f*env, 0.35f*env, -0.12f*env,
                    -1.30f*env, -0.35f*env, 0.12f*env,
                    0f, 0f, 0f,
                    0f, 0f, 0f
            );
        };
        // Any angle written above outside a joint's range comes out held at that range's edge.
        return safe(s);
    }

    // Values in order: head, body, left arm, right arm, left leg, right leg; each as pitch, yaw, roll
    private static Sample s(float... v){ return new Sample(v[0],v[1],v[2],v[3],v[4],v[5],v[6],v[7],v[8],v[9],v[10],v[11],v[12],v[13],v[14],v[15],v[16],v[17]); }

    // Keeps every rotation within a range the player model can show without looking broken
    private static Sample safe(Sample x) {
        // Ranges are fixed per joint and not always symmetric; arm pitch, for example, allows
        // -2.35 to 0.75.
        return new Sample(
                clamp(x.headPitch(), -0.45f, 0.55f),
                clamp(x.headYaw(), -0.65f, 0.65f),
                clamp(x.headRoll(), -0.12f, 0.12f),

                clamp(x.bodyPitch(), -0.25f, 0.35f),
                clamp(x.bodyYaw(), -0.30f, 0.30f),
                clamp(x.bodyRoll(), -0.10f, 0.10f),

                clamp(x.leftArmPitch(), -2.35f, 0.75f),
                clamp(x.leftArmYaw(), -0.65f, 0.65f),
                clamp(x.leftArmRoll(), -0.60f, 0.60f),

                clamp(x.rightArmPitch(), -2.35f, 0.75f),
                clamp(x.rightArmYaw(), -0.65f, 0.65f),
                clamp(x.rightArmRoll(), -0.60f, 0.60f),

                clamp(x.leftLegPitch(), -0.35f, 0.35f),
                clamp(x.leftLegYaw(), -0.15f, 0.15f),
                clamp(x.leftLegRoll(), -0.12f, 0.12f),

                clamp(x.rightLegPitch(), -0.35f, 0.35f),
                clamp(x.rightLegYaw(), -0.15f, 0.15f),
                clamp(x.rightLegRoll(), -0.12f, 0.12f)
        );
    }

    private static float clamp(float v, float min, float max) {
        // The inner min caps the value at max and the outer max lifts it to min, so for min ≤ max,
        // clamp(-2.75, -2.35, 0.75) gives -2.35.
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Smoothstep 3v² − 2v³ maps 0 to 0, 0.5 to 0.5 and 1 to 1, with zero slope at both ends, so
     * the envelope starts and stops without a jolt.
     */
    private static float smooth(float v){ return v*v*(3-2*v); }
}
