package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

/**
 * Response envelope for the machine map: one marker per city with its position and machine count.
 */
public class DD_SHD_Map {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One city entry. The migration map matches City as a substring of record locations.
     */
    public static class DataBean {

        private double Latitude;
        private double Longitude;
        /**
         * The migration map ignores SHDCount and counts moves from the dispatch records instead.
         */
        private int SHDCount;
        private String City;

        public double getLatitude() {
            return Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public int getSHDCount() {
            return SHDCount;
        }

        public String getCity() {
            return City;
        }
    }
}
