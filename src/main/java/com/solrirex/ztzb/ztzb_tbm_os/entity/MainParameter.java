/*
 * Parsed layout of an area's main parameters: a list of per-box records, each with a box ID, a
 * name, a line string, an extra message and the tags to show, where each tag has its key, display
 * name and unit. No values are held here; MainParameterGroup rows carry a Value.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Main parameter layout of an area: per machine box, the tags to show with name and unit.
 */
public class MainParameter {

    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private int BoxId;
        private String SHDName;
        private String Line;
        private String AdditionMsg;
        /**
         * Tag order within a box is the order of this list.
         */
        private List<Tags> list;

        public int getBoxId() {
            return BoxId;
        }

        public String getSHDName() {
            return SHDName;
        }

        public String getLine() {
            return Line;
        }

        public String getAdditionMsg() {
            return AdditionMsg;
        }

        public List<Tags> getList() {
            return list;
        }

        public static class Tags {

            private String Tag;
            private String TagName;
            private String Unit;

            public String getTag() {
                return Tag;
            }

            public String getTagName() {
                return TagName;
            }

            public String getUnit() {
                return Unit;
            }
        }
    }
}
