/*
 * A plain mutable record with no logic. It has two matching groups of fields, one prefixed Quality
 * and one prefixed Cuotai, each with content, position, repair date and repair man. It also holds
 * record data, project and area ids, Circle, Line_No, SHD_ID and two int flags. Each field is read
 * and written only through its own getter and setter, and nothing checks or links the values, so
 * callers may fill them in any order.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.Date;

public class QualityDetailsSubmitEntity {

    /**
     * Fields start with a capital letter, so the JavaBeans property names differ from the field
     * names. getAreaId yields the property areaId and getLine_No yields line_No, but getSHD_ID
     * stays SHD_ID because its first two letters are both capitals.
     */
    private int AreaId;
    private String CuotaiContent;
    private String CuotaiPosition;
    /**
     * The Date getters return the stored instance itself, and the setters keep the instance passed
     * in, so changing that Date afterwards also changes this record; an unset date reads as null.
     */
    private Date CuotaiRepairDate;
    private String CuotaiRepairMan;
    private int ProjectId;
    private String QualityContent;
    private String QualityPosition;
    private Date QualityRepairDate;
    private String QualityRepairMan;
    private Date RecordDate;
    private String RecordMan;
    private int SHD_ID;
    private int Circle;
    private int Line_No;
    /**
     * The flags are ints, not booleans, so any int is kept as given; left unset, they and the
     * other int fields read 0.
     */
    private int isQuality;
    private int isCuotai;

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public int getCircle() {
        return Circle;
    }

    public void setCircle(int Circle) {
        this.Circle = Circle;
    }

    public String getCuotaiContent() {
        return CuotaiContent;
    }

    public void setCuotaiContent(String CuotaiContent) {
        this.CuotaiContent = CuotaiContent;
    }

    public String getCuotaiPosition() {
        return CuotaiPosition;
    }

    public void setCuotaiPosition(String CuotaiPosition) {
        this.CuotaiPosition = CuotaiPosition;
    }

    public Date getCuotaiRepairDate() {
        return CuotaiRepairDate;
    }

    public void setCuotaiRepairDate(Date CuotaiRepairDate) {
        this.CuotaiRepairDate = CuotaiRepairDate;
    }

    public String getCuotaiRepairMan() {
        return CuotaiRepairMan;
    }

    public void setCuotaiRepairMan(String CuotaiRepairMan) {
        this.CuotaiRepairMan = CuotaiRepairMan;
    }

    public int getIsCuotai() {
        return isCuotai;
    }

    public void setIsCuotai(int isCuotai) {
        this.isCuotai = isCuotai;
    }

    public int getIsQuality() {
        return isQuality;
    }

    public void setIsQuality(int isQuality) {
        this.isQuality = isQuality;
    }

    public int getLine_No() {
        return Line_No;
    }

    public void setLine_No(int Line_No) {
        this.Line_No = Line_No;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int ProjectId) {
        this.ProjectId = ProjectId;
    }

    public String getQualityContent() {
        return QualityContent;
    }

    public void setQualityContent(String QualityContent) {
        this.QualityContent = QualityContent;
    }

    public String getQualityPosition() {
        return QualityPosition;
    }

    public void setQualityPosition(String QualityPosition) {
        this.QualityPosition = QualityPosition;
    }

    public Date getQualityRepairDate() {
        return QualityRepairDate;
    }

    public void setQualityRepairDate(Date QualityRepairDate) {
        this.QualityRepairDate = QualityRepairDate;
    }

    public String getQualityRepairMan() {
        return QualityRepairMan;
    }

    public void setQualityRepairMan(String QualityRepairMan) {
        this.QualityRepairMan = QualityRepairMan;
    }

    public Date getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(Date RecordDate) {
        this.RecordDate = RecordDate;
    }

    public String getRecordMan() {
        return RecordMan;
    }

    public void setRecordMan(String RecordMan) {
        this.RecordMan = RecordMan;
    }

    public int getSHD_ID() {
        return SHD_ID;
    }

    public void setSHD_ID(int SHD_ID) {
        this.SHD_ID = SHD_ID;
    }
}
