package com.fenbelio.turkey;

public class Constants {

    /**
     * Overwritten with each stream URL returned by the API before the player is started.
     */
    public static String CONTENT_URL = "https://mnmedias.api.telequebec.tv/m3u8/29880.m3u8";

    /**
     * Address of the channel API that APIManager asks for a channel's stream. It points at this
     * machine, where the channel API from stubs/ answers by default.
     */
    public static String API_URL = "http://localhost:8080/channel";


}
