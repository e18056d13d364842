package com.mirorix.vallinaclient;

import com.mirorix.vallinaclient.config.Config;
import com.mirorix.vallinaclient.config.ConfigData;
import com.mirorix.vallinaclient.config.optiontypes.BooleanOption;
import com.mirorix.vallinaclient.config.optiontypes.FloatOption;
import com.mirorix.vallinaclient.config.optiontypes.IntegerOption;

import java.lang.reflect.Field;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.ButtonWidget;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.client.gui.widget.SliderWidget;
import net.minecraft.text.Text;

/**
 * The config screen that Mod Menu opens: one control per ConfigData field that carries an option
 * annotation. Labels are the field names, so the mod needs no language file.
 */
public class ModConfig extends Screen {
    private final Screen parent;
    private final ConfigData data = Config.load();

    private ModConfig(Screen parent) {
        super(Text.literal("Vanilla Client Features"));
        this.parent = parent;
    }

    public static Screen getScreen(Screen parent) {
        return new ModConfig(parent);
    }

    @Override
    protected void init() {
        int index = 0;
        for (Field field : ConfigData.class.getFields()) {
            // Two columns, as in the game's own option screens, so that all options fit the window.
            ClickableWidget widget = createWidget(field, width / 2 - 155 + index % 2 * 160, 30 + index / 2 * 24);
            if (widget != null) {
                addDrawableChild(widget);
                index++;
            }
        }
        addDrawableChild(ButtonWidget.builder(Text.literal("Done"), button -> close())
                .dimensions(width / 2 - 100, 34 + (index + 1) / 2 * 24, 200, 20).build());
    }

    /**
     * Returns null for a field without an option annotation, which the screen leaves out.
     */
    private ClickableWidget createWidget(Field field, int x, int y) {
        if (field.isAnnotationPresent(BooleanOption.class)) {
            return ButtonWidget.builder(label(field), button -> {
                set(field, !(boolean) get(field));
                button.setMessage(label(field));
            }).dimensions(x, y, 150, 20).build();
        }
        IntegerOption integerOption = field.getAnnotation(IntegerOption.class);
        if (integerOption != null) {
            return new OptionSlider(x, y, field, integerOption.intMin(), integerOption.intMax(), true);
        }
        FloatOption floatOption = field.getAnnotation(FloatOption.class);
        if (floatOption != null) {
            return new OptionSlider(x, y, field, floatOption.min(), floatOption.max(), false);
        }
        return null;
    }

    /**
     * Done and Escape both land here, so leaving the screen always saves.
     */
    @Override
    public void close() {
        Config.save(data);
        client.setScreen(parent);
    }

    private Text label(Field field) {
        Object value = get(field);
        if (value instanceof Boolean on) {
            return Text.literal(field.getName() + ": " + (on ? "ON" : "OFF"));
        }
        return Text.literal(field.getName() + ": " + value);
    }

    /**
     * ConfigData's fields are all public, so the access check never fails.
     */
    private Object get(Field field) {
        try {
            return field.get(data);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(Field field, Object value) {
        try {
            field.set(data, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private class OptionSlider extends SliderWidget {
        private final Field field;
        private final double min;
        private final double max;
        private final boolean whole;

        OptionSlider(int x, int y, Field field, double min, double max, boolean whole) {
            super(x, y, 150, 20, label(field), (((Number) get(field)).doubleValue() - min) / (max - min));
            this.field = field;
            this.min = min;
            this.max = max;
            this.whole = whole;
        }

        @Override
        protected void updateMessage() {
            setMessage(label(field));
        }

        @Override
        protected void applyValue() {
            double current = min + value * (max - min);
            set(field, whole ? (Object) (int) Math.round(current) : (float) current);
        }
    }
}
