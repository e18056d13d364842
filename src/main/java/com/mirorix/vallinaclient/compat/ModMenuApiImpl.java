/*
 * Gives Mod Menu a config screen factory by method reference to ModConfig.getScreen, which
 * receives the parent screen.
 */
package com.mirorix.vallinaclient.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.mirorix.vallinaclient.ModConfig;

public class ModMenuApiImpl implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ModConfig::getScreen;
    }
}
