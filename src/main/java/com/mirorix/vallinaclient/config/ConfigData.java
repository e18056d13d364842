/*
 * Holds every client-feature setting as a public field that Gson binds by name to a key of the
 * config JSON, with the initialisers serving as defaults for keys absent from the file. Some
 * fields carry option annotations declaring a type and range; later ones carry none.
 */
package com.mirorix.vallinaclient.config;

import com.mirorix.vallinaclient.config.optiontypes.BooleanOption;
import com.mirorix.vallinaclient.config.optiontypes.FloatOption;
import com.mirorix.vallinaclient.config.optiontypes.IntegerOption;

public class ConfigData {

    /**
     * The declared range is 1 to 15, and the default sits at its top.
     */
    @IntegerOption(intMin = 1, intMax = 15)
    public int gammaMultiplier = 15;

    @BooleanOption
    public boolean fakeNightVision = true;

    @IntegerOption(intMin = -100, intMax = 100)
    public int shieldOffset = -20;
    @IntegerOption(intMin = -100, intMax = 100)
    public int fireOffset = -30;
    /**
     * Config replaces a stored value of 0 or less, below the 0.1 minimum, with 1.0.
     */
    @FloatOption(min = 0.1F, max = 2.0F)
    public float totemSize = 1.0f;

    @BooleanOption
    public boolean totemPopAnimation = true;

    @FloatOption(min = 0.1f, max = 2.0f)
    public float totemPopSize = 2.0f;

    @IntegerOption(intMin = -100, intMax = 100)
    public int totemOffset = -10;

    /**
     * The integer range is 1 to 15; legacy boolean values are converted onto its two endpoints
     * before binding.
     */
    @IntegerOption(intMin = 1, intMax = 15)
    public int pumpkinBlur = 1;


    @BooleanOption
    public boolean scoreboardRendering = false;

    @BooleanOption
    public boolean signGui = false;

    @BooleanOption
    public boolean localLocatorEnabled = false;

    @BooleanOption
    public boolean useLessOverlay = false;

    /**
     * From here on the fields carry no option annotation, so no range is declared for them.
     */
    public boolean advancedCrosshair = true;

    /**
     * Config rewrites a stored 0.2 to this value on load, so a file still holding 0.2 ends up with
     * 0.1.
     */
    public float armorHudMinDurabilityPercentage = 0.1f;

    public boolean locatorHeadsEnabled = true;

    public boolean locatorHeadsRenderHeads = true;

    public boolean locatorHeadsAlwaysShowXp = true;

    public int locatorHeadsHeadSizeMultiplier = 5;

    public int locatorHeadsShowPlayerNames = 0;

    public int locatorHeadsMaxPlayerMarkerDistance = 0;

    public boolean locatorHeadsShowCompass = true;

    public int locatorHeadsCompassColor = 0xFFFFFF;

    public boolean locatorHeadsCompassShadow = true;

    public boolean locatorHeadsUseCoordinatesNotation = false;

    public boolean locatorHeadsEnableTeamBorder = false;

    public int locatorHeadsTeamBorderThickness = 2;

    public int locatorHeadsBorderStyle = 0;

    public int locatorHeadsStaticBorderColor = 0xFFFFFF;

    public int locatorHeadsPlayerFilterMode = 0;

    /**
     * The empty default survives loading, since Config keeps any string value, empty included.
     */
    public String locatorHeadsIncludedPlayers = "";

    public String locatorHeadsExcludedPlayers = "";

    public boolean locatorLodestonesEnabled = true;

    public int locatorLodestonesTabDisplay = 0;

    public boolean locatorLodestonesTabShowsNames = true;

    public boolean locatorLodestonesShowRecoveryCompasses = true;

    public boolean locatorLodestonesShowBundledCompasses = true;

    public boolean locatorLodestonesShowInSpectator = true;

    public boolean locatorLodestonesColorCustomization = true;

    public String locatorLodestonesLodestoneColor = "random";

    /**
     * Held as a string rather than an int like the compass colours, so its JSON value stays
     * quoted.
     */
    public String locatorLodestonesRecoveryColor = "bce0eb";

    public boolean noRenderEatingParticles = true;

    public boolean noRenderBlockParticles = false;

    public boolean renderEdgeChunks = true;

    public boolean disableRedstoneParticle = true;

    /**
     * Keys from here on, except atmosphericFog and firstPersonEffectParticles, are not listed in
     * Config.applyMissingDefaults, so when missing they take these initialisers without triggering
     * a rewrite.
     */
    public boolean f3GSimplify = false;

    public boolean fixHoverTextScale = true;

    public boolean villagerOfferUsesDisplay = true;

    public boolean deadMobTargeting = true;

    public boolean atmosphericFog = true;

    public boolean firstPersonEffectParticles = true;

    public boolean explosionReducedParticles = true;

    public boolean printDeathCoordinates = true;

    public boolean tabCompleteCoordinate = true;

}
