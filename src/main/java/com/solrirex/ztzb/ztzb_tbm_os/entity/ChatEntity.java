/*
 * Carries a company's chat contacts as one list of records, each giving a numeric ID, a person's
 * name and a department name; only getters are declared, so nothing here changes the parsed
 * values.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Chat contact list of a company.
 */
public class ChatEntity {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private int ID;
        private String Name;
        private String DepartName;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getDepartName() {
            return DepartName;
        }
    }
}
