/*
 * Holds one per-company row: a company id, company name, group company name, idle count and
 * expected hole count, filled at once by its constructor and changeable afterwards through
 * setters.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

public class SHDIdleStatisticModel {

    private int CompanyId;
    private String CompanyName;
    private String GroupCompanyName;
    private int IdleCount;
    private int ExpectedHoleCount;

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

    public String getGroupCompanyName() {
        return GroupCompanyName;
    }

    public void setGroupCompanyName(String GroupCompanyName) {
        this.GroupCompanyName = GroupCompanyName;
    }

    public int getIdleCount() {
        return IdleCount;
    }

    public void setIdleCount(int IdleCount) {
        this.IdleCount = IdleCount;
    }

    public int getExpectedHoleCount() {
        return ExpectedHoleCount;
    }

    public void setExpectedHoleCount(int ExpectedHoleCount) {
        this.ExpectedHoleCount = ExpectedHoleCount;
    }

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance needs
     * all five values up front; the arguments are stored in order with no checks, so null names or
     * negative counts are kept as given.
     */
    public SHDIdleStatisticModel(int companyId, String companyName, String groupCompanyName, int idleCount, int expectedHoleCount) {
        CompanyId = companyId;
        CompanyName = companyName;
        GroupCompanyName = groupCompanyName;
        IdleCount = idleCount;
        ExpectedHoleCount = expectedHoleCount;
    }

}
