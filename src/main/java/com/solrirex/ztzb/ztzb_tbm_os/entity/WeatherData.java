/*
 * Parsed weather and broadcast response for an area: one data object with weather text, a status
 * code, a weather URL and a suggestion, plus broadcast lines. Data nests BroadCastLine, which
 * nests LineList, whose items each pair a name with a message.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Weather and per-line broadcast messages of an area.
 */
public class WeatherData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * shortDate is public and has no getter, so callers read the field directly.
         */
        public String shortDate;
        private String weatherUrl;
        private int weatherStatus;
        private String weather;
        private String suggestion;
        private List<BroadCastLine> broadCastLineList;

        public String getWeatherUrl() {
            return weatherUrl;
        }

        public int getWeatherStatus() {
            return weatherStatus;
        }

        public String getWeather() {
            return weather;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public List<BroadCastLine> getBroadCastLineList() {
            return broadCastLineList;
        }
    }

    public static class BroadCastLine {

        /**
         * lineName is likewise public and read directly; only lineList has a getter.
         */
        public String lineName;
        private List<LineList> lineList;

        public List<LineList> getLineList() {
            return lineList;
        }
    }

    public static class LineList {

        private String itemName;
        private String message;

        public String getItemName() {
            return itemName;
        }

        public String getMessage() {
            return message;
        }
    }
}
