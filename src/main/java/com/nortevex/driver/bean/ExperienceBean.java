/*
 * Describes one work-experience entry: start and end dates as text, a summary, an id and a list of
 * experience lines. The no-argument constructor leaves the fields at their defaults, and the
 * five-argument constructor sets all of them at once.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import com.nortevex.driver.common.base.bean.BaseBean;

public class ExperienceBean extends BaseBean {

    private static final long serialVersionUID = 6670653803024392238L;

    /**
     * 开始时间
     */
    @JSONField(name = "start_date")
    private String startDate = "";

    /**
     * 结束时间
     */
    @JSONField(name = "end_date")
    private String endDate = "";

    /**
     * 工作简介
     */
    private String summary = "";

    /**
     * 工作经历id 
     */
    private int drid;

    /**
     * 工作经历列表
     */
    @JSONField(name = "experience_list")
    private ArrayList<String> experienceList;
    
    /**
     * Keeps the defaults: empty date and summary strings, id 0 and a null experience list.
     */
    public ExperienceBean() {
        
    }
    
    /**
     * 具体工作经历构造方法
     */
    public ExperienceBean(int drid, String startDate, String endDate, ArrayList<String> experienceList, String summary) {
        // Stores the arguments as given. Passing null for a date or the summary replaces the ""
        // default with null, and the list is shared with the caller rather than copied.
        this.drid = drid;
        this.startDate = startDate;
        this.endDate = endDate;
        this.experienceList = experienceList;
        this.summary = summary;
    }
    
    public int getDrid() {
        return drid;
    }

    public void setDrid(int drid) {
        this.drid = drid;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public ArrayList<String> getExperienceList() {
        return experienceList;
    }

    public void setExperienceList(ArrayList<String> experienceList) {
        this.experienceList = experienceList;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
