package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Current values of a machine's sensor tags, in request order.
 */
public class DeviceData {

    /**
     * Entries follow the order of the request, so match them to the requested tags by index.
     */
    private List<TagsEntity> tags;

    public List<TagsEntity> getTags() {
        return tags;
    }

    public static class TagsEntity {

        private double Value;
        private long Timing;

        public double getValue() {
            return Value;
        }

        public long getTiming() {
            return Timing;
        }
    }
}
