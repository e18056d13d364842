package com.mirorix.vallinaclient;

import com.mirorix.vallinaclient.config.Config;

import net.fabricmc.api.ClientModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VanillaClientFeatures implements ClientModInitializer {
    public static final String MOD_ID = "vanillaclient-features";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        // Loading here creates or migrates the config file as the game starts, not when a feature
        // first reads it.
        Config.load();
    }
}
