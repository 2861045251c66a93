package com.zaltavia.module_bells.data;

import java.io.Serializable;

/** A bell of a rank list: its name, its singer and the path of its mp3 on the ring CDN. */
public class BellsData implements Serializable {
    private String id;
    private String name;
    private String artist;
    private String mp3Url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public String getMp3Url() {
        return mp3Url;
    }
}
