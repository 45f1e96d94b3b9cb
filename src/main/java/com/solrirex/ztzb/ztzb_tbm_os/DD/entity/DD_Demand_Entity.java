/*
 * Holds a response made of a status flag and a list of DataBean records, each with company, place,
 * requirement and contact fields. The accessors only store and return values, with no validation,
 * no copying, no derived fields and no required order of calls. Unset strings and the list read as
 * null, unset ints as 0 and status as false.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

public class DD_Demand_Entity {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int that reads 0 when absent, so within this class 0 cannot be told apart from a
         * missing id.
         */
        private int CompanyId;
        private String CompanyName;
        private String Province;
        private String City;
        private String TypeDC;
        /**
         * Kept as String, whereas AssessmentModel holds OuterDiameter as int, so moving a value
         * between them needs a parse that fails on non-numeric text.
         */
        private String DP_Diameter;
        private int Numbers;
        private String Remark;
        private String SHDInTime;
        /**
         * An int code not interpreted in this class; the same-named field in AssessmentModel is
         * also int, so it copies across without conversion.
         */
        private int Degree;
        private String Brank;
        /**
         * Time, SHDInTime and RemainingTime are plain String with no format checks. RemainingTime
         * is int in AssessmentEntity.DataBean.DispatchBean, so moving it there needs a conversion.
         */
        private String Time;
        private String RemainingTime;
        /**
         * Two contact pairs sit side by side: ContactMan_1 with ContactMan_1_Phone, and
         * ContactMan_gongfu with ContactMan_gongfu_Phone. Each name and phone is set separately,
         * so nothing keeps a pair together.
         */
        private String ContactMan_1;
        private String ContactMan_1_Phone;
        private String ContactMan_gongfu;
        private String ContactMan_gongfu_Phone;

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int CompanyId) {
            this.CompanyId = CompanyId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getTypeDC() {
            return TypeDC;
        }

        public void setTypeDC(String TypeDC) {
            this.TypeDC = TypeDC;
        }

        public String getDP_Diameter() {
            return DP_Diameter;
        }

        public void setDP_Diameter(String DP_Diameter) {
            this.DP_Diameter = DP_Diameter;
        }

        public int getNumbers() {
            return Numbers;
        }

        public void setNumbers(int Numbers) {
            this.Numbers = Numbers;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getSHDInTime() {
            return SHDInTime;
        }

        public void setSHDInTime(String SHDInTime) {
            this.SHDInTime = SHDInTime;
        }

        public int getDegree() {
            return Degree;
        }

        public void setDegree(int Degree) {
            this.Degree = Degree;
        }

        public String getBrank() {
            return Brank;
        }

        public void setBrank(String Brank) {
            this.Brank = Brank;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getRemainingTime() {
            return RemainingTime;
        }

        public void setRemainingTime(String RemainingTime) {
            this.RemainingTime = RemainingTime;
        }

        public String getContactMan_1() {
            return ContactMan_1;
        }

        public void setContactMan_1(String ContactMan_1) {
            this.ContactMan_1 = ContactMan_1;
        }

        public String getContactMan_1_Phone() {
            return ContactMan_1_Phone;
        }

        public void setContactMan_1_Phone(String ContactMan_1_Phone) {
            this.ContactMan_1_Phone = ContactMan_1_Phone;
        }

        public String getContactMan_gongfu() {
            return ContactMan_gongfu;
        }

        public void setContactMan_gongfu(String ContactMan_gongfu) {
            this.ContactMan_gongfu = ContactMan_gongfu;
        }

        public String getContactMan_gongfu_Phone() {
            return ContactMan_gongfu_Phone;
        }

        public void setContactMan_gongfu_Phone(String ContactMan_gongfu_Phone) {
            this.ContactMan_gongfu_Phone = ContactMan_gongfu_Phone;
        }
    }
}
