// Stand-in for Minecraft's ClickableWidget: a labelled rectangle that takes the clicks inside it.
package net.minecraft.client.gui.widget;

import net.minecraft.text.Text;

public abstract class ClickableWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Text message;

    protected ClickableWidget(int x, int y, int width, int height, Text message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Text getMessage() {
        return message;
    }

    public void setMessage(Text message) {
        this.message = message;
    }

    /**
     * Any button counts here; Minecraft's widget takes only a left click, only while active and
     * visible, and plays a sound.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public abstract void onClick(double mouseX, double mouseY);
}
