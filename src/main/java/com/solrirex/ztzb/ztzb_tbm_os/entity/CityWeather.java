/*
 * Wraps one Data record with a boolean status. Data gathers a city name, weather text, a weather
 * status, a suggestion and several count and message pairs for alarms, stops and other events.
 * Each method only gets or sets one field, and no count is derived from its message or checked
 * against it. Unset strings read null and unset counts read 0.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

public class CityWeather {

    private Data data;
    private boolean status;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class Data {

        /**
         * Each Cnt field pairs by name with a Msg field: TransferStopCnt with TransferStopMsg,
         * WorkStopCnt with WorkStopMsg, AlarmCnt with AlarmMsg and SGDataCnt with SGDataMsg. They
         * are set separately, so a count of 3 can sit beside a null message.
         */
        private int TransferStopCnt;
        private int WorkStopCnt;
        private String City;
        private int AlarmCnt;
        private String SGDataMsg;
        private String WorkStopMsg;
        private int SGDataCnt;
        /**
         * An int kept apart from the Weather text; when unset it reads 0, which a caller cannot
         * tell apart from a real 0.
         */
        private int WeatherStatus;
        private String TransferStopMsg;
        private String AlarmMsg;
        private String ShortDate;
        private String Weather;
        
        /**
         * WeatherUrl and Suggtion are plain strings; neither is format-checked, and WeatherUrl is
         * not parsed as a URL here.
         */
        private String WeatherUrl;
        private String Suggtion;

        /**
         * MaintennaceMsg, like SHDToolChangeMsg below, has no matching count field.
         */
        private String MaintennaceMsg;

        /**
         * This getter appears before its field. Java lets methods use a field declared later in
         * the class body, so the order has no effect.
         */
        public String getSHDToolChangeMsg() {
            return SHDToolChangeMsg;
        }

        public void setSHDToolChangeMsg(String SHDToolChangeMsg) {
            this.SHDToolChangeMsg = SHDToolChangeMsg;
        }

        private String SHDToolChangeMsg;

        public String getAlarmMsg() {
            return AlarmMsg;
        }

        public void setAlarmMsg(String alarmMsg) {
            AlarmMsg = alarmMsg;
        }

        public int getSGDataCnt() {
            return SGDataCnt;
        }

        public void setSGDataCnt(int SGDataCnt) {
            this.SGDataCnt = SGDataCnt;
        }

        public String getSGDataMsg() {
            return SGDataMsg;
        }

        public void setSGDataMsg(String SGDataMsg) {
            this.SGDataMsg = SGDataMsg;
        }

        public String getTransferStopMsg() {
            return TransferStopMsg;
        }

        public void setTransferStopMsg(String transferStopMsg) {
            TransferStopMsg = transferStopMsg;
        }

        public String getWorkStopMsg() {
            return WorkStopMsg;
        }

        public void setWorkStopMsg(String workStopMsg) {
            WorkStopMsg = workStopMsg;
        }

        public int getAlarmCnt() {
            return AlarmCnt;
        }

        public void setAlarmCnt(int alarmCnt) {
            AlarmCnt = alarmCnt;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getShortDate() {
            return ShortDate;
        }

        public void setShortDate(String shortDate) {
            ShortDate = shortDate;
        }

        public String getSuggtion() {
            return Suggtion;
        }

        public void setSuggtion(String suggtion) {
            Suggtion = suggtion;
        }

        public int getTransferStopCnt() {
            return TransferStopCnt;
        }

        public void setTransferStopCnt(int transferStopCnt) {
            TransferStopCnt = transferStopCnt;
        }

        public String getWeather() {
            return Weather;
        }

        public void setWeather(String weather) {
            Weather = weather;
        }

        public int getWeatherStatus() {
            return WeatherStatus;
        }

        public void setWeatherStatus(int weatherStatus) {
            WeatherStatus = weatherStatus;
        }

        public String getWeatherUrl() {
            return WeatherUrl;
        }

        public void setWeatherUrl(String weatherUrl) {
            WeatherUrl = weatherUrl;
        }

        public int getWorkStopCnt() {
            return WorkStopCnt;
        }

        public void setWorkStopCnt(int workStopCnt) {
            WorkStopCnt = workStopCnt;
        }

        public String getMaintennaceMsg() {
            return MaintennaceMsg;
        }

        public void setMaintennaceMsg(String maintennaceMsg) {
            MaintennaceMsg = maintennaceMsg;
        }
    }
}
