/*
 * Holds two independent lists, one of ListAppMaintenanceMasta rows and one of
 * ListAppMaintenanceItemMasta rows. Nothing here links a row in one list to a row in the other,
 * checks sizes or fills the lists, so both stay null until set. The item row type has only an
 * eight-argument constructor, which leaves Id at 0; callers that need an Id must call setId
 * afterwards.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class MastaData {
    /**
     * The setters store the caller's list reference, so adding to that list later changes what the
     * getter returns.
     */
    private List<ListAppMaintenanceMasta> listAppMaintenanceMasta;
    private List<ListAppMaintenanceItemMasta> listAppMaintenanceItemMasta;


    public List<ListAppMaintenanceMasta> getListAppMaintenanceMasta() {
        return listAppMaintenanceMasta;
    }

    public void setListAppMaintenanceMasta(List<ListAppMaintenanceMasta> listAppMaintenanceMasta) {
        this.listAppMaintenanceMasta = listAppMaintenanceMasta;
    }

    public List<ListAppMaintenanceItemMasta> getListAppMaintenanceItemMasta() {
        return listAppMaintenanceItemMasta;
    }

    public void setListAppMaintenanceItemMasta(List<ListAppMaintenanceItemMasta> listAppMaintenanceItemMasta) {
        this.listAppMaintenanceItemMasta = listAppMaintenanceItemMasta;
    }

    /**
     * Has the same fields as MaintenanceMasta except MKey, but is a separate type with only the
     * implicit no-argument constructor, so values arrive through setters. Status is a Boolean and
     * may be null.
     */
    public static class ListAppMaintenanceMasta {
        private int Id;
        private String Name;
        private String Meka;
        private String Type;
        private String ErrorBook;
        private Boolean Status;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getMeka() {
            return Meka;
        }

        public void setMeka(String meka) {
            Meka = meka;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getErrorBook() {
            return ErrorBook;
        }

        public void setErrorBook(String errorBook) {
            ErrorBook = errorBook;
        }

        public Boolean getStatus() {
            return Status;
        }

        public void setStatus(Boolean status) {
            Status = status;
        }
    }

    /**
     * Its fields match MaintenanceItemMasta except that it has no MaintenanceItemId.
     */
    public static class ListAppMaintenanceItemMasta {
        private int Id;
        private int MaintenanceId;
        private String MaintenanceItem;
        private int MaintenanceCycle;
        private int CycleType;
        private String ProcessDescribe;
        private int RemindTime;
        private String AttachDesc;
        private String Remark;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getMaintenanceId() {
            return MaintenanceId;
        }

        public void setMaintenanceId(int maintenanceId) {
            MaintenanceId = maintenanceId;
        }

        public String getMaintenanceItem() {
            return MaintenanceItem;
        }

        public void setMaintenanceItem(String maintenanceItem) {
            MaintenanceItem = maintenanceItem;
        }

        public int getMaintenanceCycle() {
            return MaintenanceCycle;
        }

        public void setMaintenanceCycle(int maintenanceCycle) {
            MaintenanceCycle = maintenanceCycle;
        }

        public int getCycleType() {
            return CycleType;
        }

        public void setCycleType(int cycleType) {
            CycleType = cycleType;
        }

        public String getProcessDescribe() {
            return ProcessDescribe;
        }

        public void setProcessDescribe(String processDescribe) {
            ProcessDescribe = processDescribe;
        }

        public int getRemindTime() {
            return RemindTime;
        }

        public void setRemindTime(int remindTime) {
            RemindTime = remindTime;
        }

        public String getAttachDesc() {
            return AttachDesc;
        }

        public void setAttachDesc(String attachDesc) {
            AttachDesc = attachDesc;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
        /**
         * Takes every field except Id, so a newly built row reports getId as 0. Because this is
         * the only constructor, the class has no no-argument constructor, and code that needs one
         * cannot create an instance.
         */
        public ListAppMaintenanceItemMasta(
                int MaintenanceId,
                String MaintenanceItem,
                int MaintenanceCycle,
                int CycleType,
                String ProcessDescribe,
                int RemindTime,
                String AttachDesc,
                String Remark
        ) {
            // The parameters share the field names, so this. is required; without it each
            // assignment would write the parameter to itself and leave the field unset.
            this.MaintenanceId = MaintenanceId;
            this.MaintenanceItem = MaintenanceItem;
            this.MaintenanceCycle = MaintenanceCycle;
            this.CycleType = CycleType;
            this.ProcessDescribe = ProcessDescribe;
            this.RemindTime = RemindTime;
            this.AttachDesc = AttachDesc;
            this.Remark = Remark;
        }

    }


}
