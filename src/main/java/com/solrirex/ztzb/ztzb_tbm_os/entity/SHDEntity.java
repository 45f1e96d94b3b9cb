/*
 * Parsed list of machines with a status flag; each machine record has an integer SHD_ID, a machine
 * name and a Meka string. Unlike most response classes here, it has setters, so the list and each
 * record's ID and name can be replaced after parsing.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Machines the logged-in user's company may maintain.
 */
public class SHDEntity {

    private boolean status;
    private List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private int SHD_ID;
        private String MachineName;
        private String Meka;

        public int getSHD_ID() {
            return SHD_ID;
        }

        public void setSHD_ID(int SHD_ID) {
            this.SHD_ID = SHD_ID;
        }

        public String getMachineName() {
            return MachineName;
        }

        public void setMachineName(String machineName) {
            MachineName = machineName;
        }

        public String getMeka() {
            return Meka;
        }
    }
}
