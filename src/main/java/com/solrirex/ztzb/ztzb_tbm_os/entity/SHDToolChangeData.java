/*
 * Holds a list of cutter change records; each has an integer ID, begin and end date strings, a
 * completion rate and counts of finished and unfinished items.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Cutter change records of a machine line.
 */
public class SHDToolChangeData {

    private List<SHDToolChange> data;

    public List<SHDToolChange> getData() {
        return data;
    }

    public static class SHDToolChange {

        private int ID;
        private String BeginDate;
        private String EndDate;
        /**
         * CompletionRate is text, not a number, and is not computed here from Finished and
         * Unfinished.
         */
        private String CompletionRate;
        private int Finished;
        private int Unfinished;

        public int getID() {
            return ID;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public String getCompletionRate() {
            return CompletionRate;
        }

        public int getFinished() {
            return Finished;
        }

        public int getUnfinished() {
            return Unfinished;
        }
    }
}
