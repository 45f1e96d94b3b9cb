/*
 * Holds a flag, a type name and up to four MData slots, each pairing a code and a title with an
 * int colour level; the class only stores values and adds no logic.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

public class SHDParameterSelectEntity {

    /**
     * Defaults to 0 when not set.
     */
    private int Flag;
    /**
     * The four slots start null and are independent of each other; nothing requires them to be
     * filled in order.
     */
    private MData strOne;
    private MData strTwo;
    private MData strThree;
    private MData strFour;

    private String typeName;
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public MData getStrOne() {
        return strOne;
    }

    public void setStrOne(MData strOne) {
        this.strOne = strOne;
    }

    public MData getStrTwo() {
        return strTwo;
    }

    public void setStrTwo(MData strTwo) {
        this.strTwo = strTwo;
    }

    public MData getStrThree() {
        return strThree;
    }

    public void setStrThree(MData strThree) {
        this.strThree = strThree;
    }

    public MData getStrFour() {
        return strFour;
    }

    public void setStrFour(MData strFour) {
        this.strFour = strFour;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }


    public static class MData {

        private String Code;
        private String Title;
        /**
         * The initializer runs for each new MData, so one that was never passed to setIsRed reads
         * -1 rather than 0; setIsRed accepts any int without a range check.
         */
        private int isRed=-1;  //0/-1 --灰色， 1 -- 黄色 2 -- 红色

        public int getIsRed() {
            return isRed;
        }

        public void setIsRed(int isRed) {
            this.isRed = isRed;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
