/*
 * Carries a list of real-time tag readings, each with box and circle numbers, a tag name, a
 * numeric value, a long timing value, a status flag and a text meaning. The list starts empty and
 * is exposed both as a public field and through a getter and setter, so callers can replace or
 * mutate it either way.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:实时刀盘数据Model
 */
public class OutputRealData {


    /**
     * Initialised to an empty list so a fresh object iterates safely; setTags can still replace it
     * with null.
     */
    public List<OutRealData> tags = new ArrayList<>();

    public List<OutRealData> getTags() {
        return tags;
    }

    public void setTags(List<OutRealData> tags) {
        this.tags = tags;
    }

    /**
     * 输出数据详情模型
     */
    public static class OutRealData {
        /**
         * 真实数据
         */
        public int BoxId;
        public String Tag;
        public double Value;
        public long Timing;
        public int Circle;
        public boolean IsStatus;
        /**
         * 文本描述
         */
        public String Meaning;


        public int getBoxId() {
            return BoxId;
        }

        public void setBoxId(int boxId) {
            BoxId = boxId;
        }

        public int getCircle() {
            return Circle;
        }

        public void setCircle(int circle) {
            Circle = circle;
        }

        public boolean isStatus() {
            return IsStatus;
        }

        /**
         * isStatus and setStatus read and write the IsStatus field; no accessor carries the
         * field's own name.
         */
        public void setStatus(boolean status) {
            IsStatus = status;
        }

        public String getMeaning() {
            return Meaning;
        }

        public void setMeaning(String meaning) {
            Meaning = meaning;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }

        public long getTiming() {
            return Timing;
        }

        public void setTiming(long timing) {
            Timing = timing;
        }

        public double getValue() {
            return Value;
        }

        public void setValue(double value) {
            Value = value;
        }


        @Override
        public String toString() {
            // Prints every field in declaration order and quotes Tag and Meaning, for example
            // OutRealData{BoxId=1, Tag='x', Value=2.5, ...}.
            return "OutRealData{" +
                    "BoxId=" + BoxId +
                    ", Tag='" + Tag + '\'' +
                    ", Value=" + Value +
                    ", Timing=" + Timing +
                    ", Circle=" + Circle +
                    ", IsStatus=" + IsStatus +
                    ", Meaning='" + Meaning + '\'' +
                    '}';
        }
    }

}
