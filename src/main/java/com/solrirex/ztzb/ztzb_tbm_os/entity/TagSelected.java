/*
 * Write-only record of a tag chosen in the tag tree: setters fill box ID, tag, From/To and parent
 * and child names, and only equals and hashCode read the fields.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * A tag picked in the tag tree; two selections are equal when box and tag are equal.
 */
public class TagSelected {

    private int BoxID;
    private String Tag;
    private double From;
    private double To;
    private String ParentName;
    private String ChildName;

    public void setBoxID(int boxID) {
        BoxID = boxID;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public void setFrom(double from) {
        From = from;
    }

    public void setTo(double to) {
        To = to;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    /**
     * Equality uses only BoxID and Tag, so two selections of the same tag with different From/To
     * or names count as one, for example in contains or in a set.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagSelected)) {
            return false;
        }
        TagSelected other = (TagSelected) obj;
        // This check is null-safe, so two null tags on the same box are equal.
        return BoxID == other.BoxID && (Tag == null ? other.Tag == null : Tag.equals(other.Tag));
    }

    @Override
    public int hashCode() {
        // The hash is built from the same two fields as equals, which keeps the two consistent;
        // BoxID 2 with a null Tag hashes to 62.
        return 31 * BoxID + (Tag == null ? 0 : Tag.hashCode());
    }
}
