// Stand-in for Minecraft's SliderWidget: a click sets its value, 0 to 1, from the pointer's x.
package net.minecraft.client.gui.widget;

import net.minecraft.text.Text;

public abstract class SliderWidget extends ClickableWidget {
    protected double value;

    public SliderWidget(int x, int y, int width, int height, Text message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // The handle is 8 pixels wide, so its centre runs from x + 4 to x + width - 4.
        value = Math.min(Math.max((mouseX - (getX() + 4)) / (getWidth() - 8), 0), 1);
        applyValue();
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
