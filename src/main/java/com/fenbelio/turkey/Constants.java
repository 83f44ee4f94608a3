package com.fenbelio.turkey;

public class Constants {

    /**
     * Overwritten with each stream URL returned by the API before the player is started.
     */
    public static String CONTENT_URL = "https://mnmedias.api.telequebec.tv/m3u8/29880.m3u8";


}
