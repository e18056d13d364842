// Stand-in for Minecraft's ButtonWidget: a click runs its press action.
package net.minecraft.client.gui.widget;

import net.minecraft.text.Text;

public class ButtonWidget extends ClickableWidget {
    private final PressAction onPress;

    private ButtonWidget(int x, int y, int width, int height, Text message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Text message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    public interface PressAction {
        void onPress(ButtonWidget button);
    }

    public static class Builder {
        private final Text message;
        private final PressAction onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private Builder(Text message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder dimensions(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Without dimensions() this button is 0 by 0 and takes no click; Minecraft's builder
         * defaults to 150 by 20.
         */
        public ButtonWidget build() {
            return new ButtonWidget(x, y, width, height, message, onPress);
        }
    }
}
