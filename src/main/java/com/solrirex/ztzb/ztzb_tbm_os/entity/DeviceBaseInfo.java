/*
 * Parsed device list for the picker: a status flag and a list of records, each pairing an integer
 * DeviceID with its display name. Only getters are declared.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Devices of a machine or project, for the device picker.
 */
public class DeviceBaseInfo {

    private boolean status;
    private List<DataEntity> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int DeviceID;
        private String DeviceName;

        public int getDeviceID() {
            return DeviceID;
        }

        public String getDeviceName() {
            return DeviceName;
        }
    }
}
