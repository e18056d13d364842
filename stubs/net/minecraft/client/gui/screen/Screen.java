// Stand-in for Minecraft's Screen: it lays out its widgets when shown and hands a click to the
// widget under the pointer. Nothing is drawn.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.text.Text;

public abstract class Screen {
    private final Text title;
    private final List<ClickableWidget> children = new ArrayList<>();
    protected MinecraftClient client;
    public int width;
    public int height;

    protected Screen(Text title) {
        this.title = title;
    }

    public Text getTitle() {
        return title;
    }

    public final void init(MinecraftClient client, int width, int height) {
        this.client = client;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends ClickableWidget> T addDrawableChild(T child) {
        children.add(child);
        return child;
    }

    public List<ClickableWidget> children() {
        return children;
    }

    /**
     * Minecraft's Screen also focuses the widget that takes a click and starts a drag for the left
     * button; this stub only stops at it.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (ClickableWidget child : children) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    public void close() {
        client.setScreen(null);
    }
}
