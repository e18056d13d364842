// Stand-in for Minecraft's client: it holds the screen on show in a window of a fixed size, and
// draws nothing.
package net.minecraft.client;

import net.minecraft.client.gui.screen.Screen;

public class MinecraftClient {
    private static final MinecraftClient INSTANCE = new MinecraftClient();

    public Screen currentScreen;

    public static MinecraftClient getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        currentScreen = screen;
        if (screen != null) {
            // The scaled size of the game's default 854x480 window at GUI scale 2.
            screen.init(this, 427, 240);
        }
    }
}
