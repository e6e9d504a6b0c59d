/*
 * Holds one evaluation record: ids for the customer, warehouse and line, their display names, a
 * work period, the order's place in sequence, the evaluation type, score, content and time, plus a
 * reply and its time. The constructor fills every field except taskId in one call, and getters and
 * setters then read or change single fields.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class CustomerEvaluation extends BaseBean {
	private static final long	serialVersionUID	= 8286381418082839228L;
	// 任务ID
	private int					taskId;
	// 测评ID
	private int					evaluateId;
	// 货主id 
	private int					customerID;
	// 仓库id
    private int 				wareHouseID;
    // 路线id
    private int 				lineID;
	// 货主名称
	private String				customerName;
	// 仓库名称
	private String				wareHouseName;
	// 专车/摘挂
	private String				lineName;
	// 周期工的生效起始、结束日期
	private String				range;
	// 第几单测评
	private int					workTimes;
	// 测评类型
	private String				type;
	// 测评得分
	private int					evaluationScore;
	// 测评内容
    private String				evaluationContent;
	// 测评时间
	private long 				evaluationTime;
	// 货主回复
	private String				replyContent;
	// 货主回复时间
	private String				replyTime;

	/**
	 * This is the only constructor, so every instance is built with these fifteen values. The
	 * short parameter names map as evid to evaluateId, cuid to customerID, wid to wareHouseID, lid
	 * to lineID, times to workTimes, score to evaluationScore, content to evaluationContent, date
	 * to evaluationTime and reply to replyContent.
	 */
	public CustomerEvaluation(int evid, int cuid, int wid, int lid, String customerName, String wareHouseName,
			String lineName, String workPeriod, int times, String type, int score, String content, long date, String reply,
			String replyTime) {
		this.evaluateId = evid;
		this.customerID = cuid;
		this.wareHouseID = wid;
		this.lineID = lid;
        this.customerName = customerName;
        this.wareHouseName = wareHouseName;
        this.lineName = lineName;
        // The workPeriod argument lands in range, so getRange returns the period passed in here.
        this.range = workPeriod;
        this.workTimes = times;
        this.type = type;
        this.evaluationScore = score;
        this.evaluationContent = content;
        // evaluationTime is kept as a long while replyTime is kept as a String, so the two times
        // cannot be handled the same way without a conversion.
        this.evaluationTime = date;
        this.replyContent = reply;
        this.replyTime = replyTime;
	}

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public int getWorkTimes() {
		return workTimes;
	}

	public void setWorkTimes(int workTimes) {
		this.workTimes = workTimes;
	}

	public String getType() {
		return type;
	}

	/**
	 * The parameter name differs from the field, but this writes type, the value getType returns.
	 */
	public void setType(String evaluationType) {
		this.type = evaluationType;
	}

	public int getEvaluationScore() {
		return evaluationScore;
	}

	public void setEvaluationScore(int evaluationScore) {
		this.evaluationScore = evaluationScore;
	}

	public String getEvaluationContent() {
		return evaluationContent;
	}

	public void setEvaluationContent(String evaluationContent) {
		this.evaluationContent = evaluationContent;
	}

	public long getEvaluationTime() {
		return evaluationTime;
	}

	public void setEvaluationTime(long evaluationTime) {
		this.evaluationTime = evaluationTime;
	}

	public int getEvaluateId() {
		return evaluateId;
	}

	public void setEvaluateId(int evaluateId) {
		this.evaluateId = evaluateId;
	}

    public int getCustomerID() {
	    return customerID;
	}

    public void setCustomerID(int cuID) {
	    this.customerID = cuID;
	}

    public int getWareHouseID() {
        return wareHouseID;
    }

    public void setWareHouseID(int wID) {
        this.wareHouseID = wID;
    }

    public int getLineID() {
        return lineID;
    }

    public void setLineID(int lID) {
        this.lineID = lID;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	/**
	 * taskId is not a constructor argument, so this returns 0 for a freshly built object until
	 * setTaskId is called.
	 */
	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}
}
