/*
 * Serializable flat holder whose fields are public and also wrapped by getters and setters, so
 * direct field access and the accessors read and write the same storage. Nothing is validated, and
 * strings stay null and ints 0 until set.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.io.Serializable;

public class AssessmentModel implements Serializable {

    //托运商
    public String CompanyName;

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    /**
     * Plain text; no date or time format is checked here.
     */
    public String InTime;
    //品牌
    public String Brand;
    public String Location;
    public String Type;
    //毛坯或是成品
    public int Degree;
    //盾构额数量
    public int SHDCount;
    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public int getSHDCount() {
        return SHDCount;
    }

    public void setSHDCount(int SHDCount) {
        this.SHDCount = SHDCount;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getDegree() {
        return Degree;
    }

    public void setDegree(int degree) {
        Degree = degree;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }



    /**
     * An int here, unlike the String OuterDiameter in the response entities, so moving a value
     * between them needs a conversion, and parsing non-numeric text fails.
     */
    public int OuterDiameter;

    public int getOuterDiameter() {
        return OuterDiameter;
    }

    public void setOuterDiameter(int outerDiameter) {
        OuterDiameter = outerDiameter;
    }

    public String Remark;
    public String ContactName;
    public String ContactPhone;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }
}
