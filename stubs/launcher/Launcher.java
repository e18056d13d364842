// Stand-in for the game with Fabric Loader and Mod Menu: it runs the client entrypoints that
// fabric.mod.json names, then, as Mod Menu's mod list, opens the modmenu entrypoint's config screen
// and clicks it from "x y" lines on standard input. It prints the screen instead of drawing it.
package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.text.Text;

public class Launcher {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (Object entrypoint : create(entrypoints, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }

        MinecraftClient client = MinecraftClient.getInstance();
        Screen modList = new Screen(Text.literal("Mods")) {
        };
        client.setScreen(modList);
        print(modList);
        for (Object entrypoint : create(entrypoints, "modmenu")) {
            client.setScreen(((ModMenuApi) entrypoint).getModConfigScreenFactory().create(modList));
        }
        print(client.currentScreen);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (client.currentScreen != modList && (line = input.readLine()) != null) {
            String[] point = line.trim().split("\\s+");
            client.currentScreen.mouseClicked(Double.parseDouble(point[0]), Double.parseDouble(point[1]), 0);
            print(client.currentScreen);
        }
    }

    private static List<Object> create(JsonObject entrypoints, String key) throws ReflectiveOperationException {
        List<Object> instances = new ArrayList<>();
        if (entrypoints.has(key)) {
            // Each entry is taken as a class name with a no-argument constructor; Fabric Loader
            // also accepts entries written as objects naming a language adapter, which getAsString
            // here would reject.
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                instances.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return instances;
    }

    private static void print(Screen screen) {
        System.out.println("== " + screen.getTitle().getString());
        for (ClickableWidget widget : screen.children()) {
            System.out.printf("x %d y %d, %dx%d: %s%n", widget.getX(), widget.getY(), widget.getWidth(),
                    widget.getHeight(), widget.getMessage().getString());
        }
    }
}
