package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

/**
 * Response envelope for the statistics screen's sliding cells, each a title, a value and a note.
 */
public class DD_Staitistical_DynamicViewDataEntity {

    private List<MData> data;

    public List<MData> getData() {
        return data;
    }

    public static class MData {

        private String Title;
        /**
         * Text, since it goes straight into TextView.setText.
         */
        private String Value;
        /**
         * Content holds the cell's note.
         */
        private String Content;

        public String getTitle() {
            return Title;
        }

        public String getValue() {
            return Value;
        }

        public String getContent() {
            return Content;
        }
    }
}
