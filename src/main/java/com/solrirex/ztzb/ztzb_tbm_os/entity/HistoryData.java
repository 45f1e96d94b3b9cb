/*
 * Holds a count and a list of Tags samples, each with a BoxId, a Circle, a Tag name, an int Timing
 * and a string Value. Tags defines equality and hashing on Timing alone. That lets list lookups
 * and hash-based sets treat samples with the same Timing as duplicates whatever their other fields
 * hold.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class HistoryData {

    /**
     * cnt is set on its own and is not derived from tags.size(), so the two can disagree.
     */
    private int cnt;
    private List<Tags> tags;

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public static class Tags {

        private int BoxId;
        private int Circle;
        private String Tag;
        private int Timing;
        private String Value;

        public int getBoxId() {
            return BoxId;
        }

        public void setBoxId(int BoxId) {
            this.BoxId = BoxId;
        }

        public int getCircle() {
            return Circle;
        }

        public void setCircle(int Circle) {
            this.Circle = Circle;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public int getTiming() {
            return Timing;
        }

        public void setTiming(int Timing) {
            this.Timing = Timing;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        /** One sample: the callers skip a sample already in their list by its Timing. */
        @Override
        public boolean equals(Object obj) {
            // instanceof also rejects null, so equals(null) is false. BoxId, Circle, Tag and Value
            // are ignored, so samples from different tags with the same Timing compare equal.
            return obj instanceof Tags && ((Tags) obj).Timing == Timing;
        }

        /**
         * Returns Timing so that equal samples share a hash, as equals requires. Example: a sample
         * with Timing 5 and Value "1.0" and another with Timing 5 and Value "2.0" are equal and
         * both hash to 5, so a HashSet keeps only the first one added.
         */
        @Override
        public int hashCode() {
            return Timing;
        }
    }
}
