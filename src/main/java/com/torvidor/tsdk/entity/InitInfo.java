/*
 * Collects start-up settings through setters only; the private fields can be read back only
 * through reflection such as Gson, whose JSON keys are the exact field names, so DBName keeps its
 * capitals.
 */
package com.torvidor.tsdk.entity;

/**
 * The settings handed to the plugin at init, as JSON.
 */
public class InitInfo {

    private String baseUrl;
    private String key;
    private String platformName;
    private String platformID;
    private String iconSwitch;
    /**
     * Unset primitives still appear in Gson output, landscape as false and gameType as 0, whereas
     * unset Strings stay null and Gson drops null fields by default.
     */
    private boolean landscape;
    private String channelID;
    private String distributorID;
    private String versionID;
    private String DBName;
    private int gameType;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setPlatformID(String platformID) {
        this.platformID = platformID;
    }

    public void setIconSwitch(String iconSwitch) {
        this.iconSwitch = iconSwitch;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setDistributorID(String distributorID) {
        this.distributorID = distributorID;
    }

    public void setVersionID(String versionID) {
        this.versionID = versionID;
    }

    public void setDBName(String DBName) {
        this.DBName = DBName;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }
}
