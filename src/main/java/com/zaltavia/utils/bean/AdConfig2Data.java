package com.zaltavia.utils.bean;

import java.util.ArrayList;

/**
 * The app's ad config as stored under SPUtils keys such as "short_video_interaction" and
 * "ad_express_dialog_new": styles (by style_id, e.g. "32" full-screen video), each with its ads (by
 * ad_id: "1" Pangle, "2" GDT) and their slot codes.
 */
public class AdConfig2Data {

    public static class BusData {
        private ArrayList<Style> styles;

        public ArrayList<Style> getStyles() {
            return styles;
        }
    }

    public static class Style {
        private String style_id;
        private ArrayList<Ads> ads;

        public String getStyle_id() {
            return style_id;
        }

        public ArrayList<Ads> getAds() {
            return ads;
        }
    }

    public static class Ads {
        private String ad_id;
        private String code;

        public String getAd_id() {
            return ad_id;
        }

        public String getCode() {
            return code;
        }
    }
}
