/*
 * Describes one work-experience entry: an id, start and end dates held as strings, a list of
 * experience lines and a summary. It can be created empty and filled by fastjson through the
 * setters, or built in one call with the full constructor.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.ArrayList;

/**
 * Class: ExperienceBean.java <br>
 * Description: 司机工作经验 <br>
 */
public class ExperienceBean extends BaseBean {

    private static final long serialVersionUID = 6670653803024392238L;

    private int drid;

    @JSONField(name = "start_date")
    private String startDate = "";

    @JSONField(name = "end_date")
    private String endDate = "";

    @JSONField(name = "experience_list")
    private ArrayList<String> experienceList;

    private String summary = "";

    /**
     * Leaves the empty-string defaults in place and experienceList null; fastjson can use this
     * constructor to create the bean before setting fields.
     */
    public ExperienceBean() {
    }

    /**
     * Overwrites every default with the arguments as given, so passing null for a date or the
     * summary stores null, and the list is kept by reference.
     */
    public ExperienceBean(int drid, String startDate, String endDate, ArrayList<String> experienceList,
            String summary) {
        super();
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
