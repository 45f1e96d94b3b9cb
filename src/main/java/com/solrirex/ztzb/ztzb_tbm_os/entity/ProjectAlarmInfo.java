/*
 * Models a response carrying a boolean status and a list of alarm records, and lets both levels
 * travel through an Android Parcel. The outer writeToParcel writes the status as one byte and then
 * hands the list to writeTypedList, which calls each record's writeToParcel; the private Parcel
 * constructors, reached through the CREATOR fields, read the same values back in the same order.
 * Each record holds identifiers, names, the alarm text and several strings kept exactly as
 * received. The write methods and the Parcel constructors must stay in step, because a field added
 * to one and not the other shifts every later read.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description:报警信息表
 */
public class ProjectAlarmInfo implements Parcelable {

    /**
     * data : [{"ID":49,"AlarmLevel":"普通","DeviceName":"3号刀盘脚轮带电机","DisposeMan":"","RecoveryTime":"","Message":"3号刀盘脚轮带电机水压40KPA，请拒绝动画演示"}]
     * status : true
     */

    private boolean status;
    /**
     * Null until setData is called or the object is rebuilt from a Parcel.
     */
    private List<DataEntity> data;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Concatenates status and the list; the list's own toString calls each
        // DataEntity.toString, so one call prints every record.
        return "ProjectAlarmInfo{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go as a single byte: true becomes 1 and false 0, and the reading constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        // Each element is written by its own DataEntity.writeToParcel, so the list can only be
        // read back with DataEntity.CREATOR.
        dest.writeTypedList(this.data);
    }

    public ProjectAlarmInfo() {
    }

    private ProjectAlarmInfo(Parcel in) {
        // Must read the byte first, matching the write order in writeToParcel.
        this.status = in.readByte() != 0;
        this.data = in.createTypedArrayList(DataEntity.CREATOR);
    }

    /**
     * The platform rebuilds instances through this field, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<ProjectAlarmInfo> CREATOR = new Parcelable.Creator<ProjectAlarmInfo>() {
        @Override
        public ProjectAlarmInfo createFromParcel(Parcel source) {
            return new ProjectAlarmInfo(source);
        }

        @Override
        public ProjectAlarmInfo[] newArray(int size) {
            // Allocates an empty array of the requested length for the caller to fill.
            return new ProjectAlarmInfo[size];
        }
    };

    /**
     * A single alarm record; its Parcel format is fixed by the sequence in writeToParcel below.
     */
    public static class DataEntity implements Parcelable {
        /**
         * ID : 49
         * AlarmLevel : 普通
         * DeviceName : 3号刀盘脚轮带电机
         * DisposeMan :
         * RecoveryTime :
         * Message : 3号刀盘脚轮带电机水压40KPA，请拒绝动画演示
         */

        private int ID;
        private String AlarmLevel;
        private String DeviceName;
        private int DeviceID;
        private String DisposeMan;
        private String RecoveryTime;
        private String Message;
        private int SHD_ID;
        private String SHD_Name;
        private int HuanFrom;
        private int HuanTo;
        private String TiketNo;
        private String Timestamp;

        public void setSHD_ID(int SHD_ID) {
            this.SHD_ID = SHD_ID;
        }

        public void setSHD_Name(String SHD_Name) {
            this.SHD_Name = SHD_Name;
        }

        public void setHuanFrom(int huanFrom) {
            HuanFrom = huanFrom;
        }

        public void setHuanTo(int huanTo) {
            HuanTo = huanTo;
        }

        public int getSHD_ID() {
            return SHD_ID;
        }

        public String getSHD_Name() {
            return SHD_Name;
        }

        public int getHuanFrom() {
            return HuanFrom;
        }

        public int getHuanTo() {
            return HuanTo;
        }

        public String getTiketNo() {
            return TiketNo;
        }

        public void setTiketNo(String tiketNo) {
            TiketNo = tiketNo;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setAlarmLevel(String AlarmLevel) {
            this.AlarmLevel = AlarmLevel;
        }

        public void setDeviceName(String DeviceName) {
            this.DeviceName = DeviceName;
        }

        public void setDeviceID(int DeviceID) {
            this.DeviceID = DeviceID;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public void setDisposeMan(String DisposeMan) {
            this.DisposeMan = DisposeMan;
        }

        public void setRecoveryTime(String RecoveryTime) {
            this.RecoveryTime = RecoveryTime;
        }

        public void setTimestamp(String timestamp) {
            Timestamp = timestamp;
        }

        public int getID() {
            return ID;
        }

        public String getAlarmLevel() {
            return AlarmLevel;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public int getDeviceID() {
            return DeviceID;
        }

        public String getMessage() {
            return Message;
        }

        public String getDisposeMan() {
            return DisposeMan;
        }

        public String getRecoveryTime() {
            return RecoveryTime;
        }

        public String getTimestamp() {
            return Timestamp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These nine values, seven strings and two ints, form the record's Parcel format in
            // exactly this order; note that ID goes seventh, not first.
            dest.writeString(this.AlarmLevel);
            dest.writeString(this.DeviceName);
            dest.writeInt(this.DeviceID);
            dest.writeString(this.Message);
            dest.writeString(this.DisposeMan);
            dest.writeString(this.RecoveryTime);
            dest.writeInt(this.ID);
            dest.writeString(this.TiketNo);
            dest.writeString(this.Timestamp);
        }

        public DataEntity() {
        }

        private DataEntity(Parcel in) {
            // Reads mirror writeToParcel one for one; if, say, a string were read where DeviceID's
            // int was written, every value after it would be misread.
            this.AlarmLevel = in.readString();
            this.DeviceName = in.readString();
            this.DeviceID = in.readInt();
            this.Message = in.readString();
            this.DisposeMan = in.readString();
            this.RecoveryTime = in.readString();
            this.ID = in.readInt();
            this.TiketNo = in.readString();
            this.Timestamp = in.readString();
        }

        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        @Override
        public String toString() {
            // Builds a one-line dump of all thirteen fields and quotes the string ones.
            return "DataEntity{" +
                    "AlarmLevel='" + AlarmLevel + '\'' +
                    ", DeviceName='" + DeviceName + '\'' +
                    ", DeviceID=" + DeviceID +
                    ", Message='" + Message + '\'' +
                    ", DisposeMan='" + DisposeMan + '\'' +
                    ", RecoveryTime='" + RecoveryTime + '\'' +
                    ", ID=" + ID +
                    ", SHD_ID=" + SHD_ID +
                    ", SHD_Name='" + SHD_Name + '\'' +
                    ", HuanFrom=" + HuanFrom +
                    ", HuanTo=" + HuanTo +
                    ", TiketNo='" + TiketNo + '\'' +
                    ", Timestamp='" + Timestamp + '\'' +
                    '}';
        }
    }

}
