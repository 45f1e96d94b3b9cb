/*
 * Pairs a boolean status with a list of detail rows, each holding a code, a process name, process
 * content and an int IsOK, all stored and read through plain accessors.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class SHDToolChangeDetailData {
    private boolean status;
    private List<SHDToolChangeDetail> data;

    public List<SHDToolChangeDetail> getData() {
        return data;
    }

    public void setData(List<SHDToolChangeDetail> data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so each SHDToolChangeDetail keeps a reference to an enclosing
     * SHDToolChangeDetailData and can only be created from Java as outer.new
     * SHDToolChangeDetail().
     */
    public class SHDToolChangeDetail {
        private String Code;
        private String ProcessName;
        private String ProcessContent;
        /**
         * An int rather than a boolean, so any value is kept as set; unset it reads 0.
         */
        private int IsOK;

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public String getProcessName() {
            return ProcessName;
        }

        public void setProcessName(String processName) {
            ProcessName = processName;
        }

        public String getProcessContent() {
            return ProcessContent;
        }

        public void setProcessContent(String processContent) {
            ProcessContent = processContent;
        }

        public int getIsOK() {
            return IsOK;
        }

        public void setIsOK(int isOK) {
            IsOK = isOK;
        }
    }
}
