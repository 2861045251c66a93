/* Stand-in for the Pangle ad SDK's constants, which are not served: the ones the app passes. */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    /** A video played upright, for AdSlot.Builder.setOrientation. */
    public static final int VERTICAL = 1;

    /** The scene a full-screen video is shown in. */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
