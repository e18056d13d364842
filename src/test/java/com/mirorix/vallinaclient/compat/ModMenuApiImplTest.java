/*
 * Opens the config screen through the Mod Menu entrypoint on the stub client, clicks its widgets
 * by label, and checks the labels, the screen on show and the saved JSON. Both tests share one
 * config file, so a toggled value is read from its label rather than assumed.
 */
package com.mirorix.vallinaclient.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.text.Text;
import org.junit.jupiter.api.Test;

/**
 * Opens the config screen as Mod Menu does. Config keeps its file in target/config.
 */
class ModMenuApiImplTest {
    private final MinecraftClient client = MinecraftClient.getInstance();
    private final Screen parent = new Screen(Text.literal("Mods")) {
    };

    private Screen open() {
        client.setScreen(parent);
        // The mod list goes on show first, as in the game; the tests expect closing to return to
        // this same parent.
        client.setScreen(new ModMenuApiImpl().getModConfigScreenFactory().create(parent));
        return client.currentScreen;
    }

    /**
     * Clicks the widget whose label starts with name at dx pixels from its left edge, and returns
     * its label.
     */
    private static String click(Screen screen, String name, int dx) {
        // The first widget whose label starts with name is taken; orElseThrow fails the test when
        // none matches.
        ClickableWidget widget = screen.children().stream()
                .filter(w -> w.getMessage().getString().startsWith(name)).findFirst().orElseThrow();
        // Ten pixels down is the middle of a 20 pixel widget; on the stub slider dx 75 gives (75 -
        // 4) / 142 = 0.5.
        screen.mouseClicked(widget.getX() + dx, widget.getY() + 10, 0);
        return widget.getMessage().getString();
    }

    @Test
    void doneSavesTheEditedOptionsAndReturnsToModMenu() throws Exception {
        Screen screen = open();
        // ModConfig adds a widget only for annotated fields, plus Done, so this is 13 options and
        // the button.
        assertEquals(14, screen.children().size());
        boolean nightVision = click(screen, "fakeNightVision", 1).endsWith("ON");
        // The middle of a 150 pixel slider is half its range.
        click(screen, "gammaMultiplier", 75);
        click(screen, "totemSize", 75);
        click(screen, "Done", 1);

        assertSame(parent, client.currentScreen);
        JsonObject json = JsonParser.parseString(Files.readString(Path.of("config", "vanillaclient-features.json")))
                .getAsJsonObject();
        assertEquals(nightVision, json.get("fakeNightVision").getAsBoolean());
        // gammaMultiplier runs from 1 to 15, as the other test shows, so the middle gives 1 + 0.5
        // * 14 = 8.
        assertEquals(8, json.get("gammaMultiplier").getAsInt());
        assertEquals(1.05f, json.get("totemSize").getAsFloat(), 0.0001f);
    }

    @Test
    void intSliderStopsAtItsRangeAndMissedClicksChangeNothing() {
        Screen screen = open();
        // At dx 0 the stub clamps the value to 0, the minimum; dx 149 gives (149 - 4) / 142, above
        // 1, so the next line clamps it to the maximum.
        assertEquals("gammaMultiplier: 1", click(screen, "gammaMultiplier", 0));
        assertEquals("gammaMultiplier: 15", click(screen, "gammaMultiplier", 149));

        List<String> labels = screen.children().stream().map(w -> w.getMessage().getString()).toList();
        // In the 427 pixel window the left column starts at x 58 and the first row at y 30, so (0,
        // 0) hits nothing.
        assertFalse(screen.mouseClicked(0, 0, 0));
        assertEquals(labels, screen.children().stream().map(w -> w.getMessage().getString()).toList());
        assertSame(screen, client.currentScreen);
    }
}
