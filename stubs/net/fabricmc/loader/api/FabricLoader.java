// Stand-in for Fabric Loader's FabricLoader: only the config folder, in the game directory, which
// is the working directory as in the game.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of("config").toAbsolutePath();
    }

    Path getConfigDir();
}
