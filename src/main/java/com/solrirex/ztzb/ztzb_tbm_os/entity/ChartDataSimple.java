/*
 * Pairs a string x label with a numeric y value for one chart point.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

public class ChartDataSimple {
    private String xValue;
    /**
     * yValue is a boxed Double, so getyValue returns null until setyValue runs; the setter
     * autoboxes its double.
     */
    private Double yValue;



    public void setyValue(double yValue){
        this.yValue=yValue;
    }
    public void setxValue(String xValue){
        this.xValue=xValue;
    }
    public String getxValue(){
        return xValue;
    }
    public Double getyValue(){
        return yValue;
    }
}
