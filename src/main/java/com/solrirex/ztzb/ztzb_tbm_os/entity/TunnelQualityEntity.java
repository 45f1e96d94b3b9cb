/*
 * Holds one page of per-ring segment quality records; each gives the ring number, a boolean repair
 * flag and two integer codes, IsCuotai and IsQuality, returned as stored.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Segment quality per ring, one page.
 */
public class TunnelQualityEntity {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private int Circle;
        private boolean Repair;
        private int IsCuotai;
        private int IsQuality;

        public int getCircle() {
            return Circle;
        }

        public boolean getRepair() {
            return Repair;
        }

        public int getIsCuotai() {
            return IsCuotai;
        }

        public int getIsQuality() {
            return IsQuality;
        }
    }
}
