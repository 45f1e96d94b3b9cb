/*
 * Holds a list of tag readings, each with a tag string, a double value, a box id and an int
 * Timing. Two holders count as equal when their first readings share the same Timing.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class TagCurrentValue {
    private List<TagsEntity> tags;

    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    /**
     * Only the Timing of the first entry in each list is compared, so lists starting with (Timing
     * 7, value 1.0) and (Timing 7, value 9.5) count as equal. The argument must be a
     * TagCurrentValue, and both tag lists must be set and non-empty; otherwise the cast or get(0)
     * throws.
     */
    @Override
    public boolean equals(Object obj) {
        TagCurrentValue tagCurrentValue= (TagCurrentValue) obj;
        return this.getTags().get(0).getTiming() == tagCurrentValue.getTags().get(0).getTiming();
    }

    /**
     * Inner, not static, so each TagsEntity is tied to an enclosing TagCurrentValue.
     */
    public class TagsEntity {

        private String Tag;
        private double Value;
        private int BoxId;
        private int Timing;

        public void setTiming(int Timing) {
            this.Timing = Timing;
        }

        public void setValue(double Value) {
            this.Value = Value;
        }

        public void setBoxId(int BoxId) {
            this.BoxId = BoxId;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public int getTiming() {
            return Timing;
        }

        public double getValue() {
            return Value;
        }

        public int getBoxId() {
            return BoxId;
        }

        public String getTag() {
            return Tag;
        }
    }

}
