package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the right-hand option list: its left-list position and rows of up to two options.
 */
public class DD_Shield_Ledger_RightEntity {

    /**
     * Position of the group in the left-hand list.
     */
    public int type;
    /**
     * Initialized, so getList never returns null and rows can be added at once.
     */
    public List<Data> list = new ArrayList<>();

    /**
     * Returns the live list: a caller's changes change this group.
     */
    public List<Data> getList() {
        return list;
    }

    /**
     * One row; either option may stay null.
     */
    public static class Data {

        private NameData name1;
        private NameData name2;

        public NameData getName1() {
            return name1;
        }

        public void setName1(NameData name1) {
            this.name1 = name1;
        }

        public NameData getName2() {
            return name2;
        }

        public void setName2(NameData name2) {
            this.name2 = name2;
        }

        /**
         * One option; its TypeCode, Code and Title are sent as a filter item.
         */
        public static class NameData {

            private String Code;
            private String Title;
            private String TypeCode;

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getTypeCode() {
                return TypeCode;
            }

            public void setTypeCode(String TypeCode) {
                this.TypeCode = TypeCode;
            }
        }
    }
}
