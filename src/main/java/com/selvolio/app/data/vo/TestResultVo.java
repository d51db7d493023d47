/*
 * Holds one row of a report's test results: the sign of the result, the cut-off, the item name,
 * raw data, and English and Chinese item names. ReportTestItemAdapter reads testResult, cutOff,
 * testItem and testData1 to render a row.
 */
package com.selvolio.app.data.vo;

import java.io.Serializable;

public class TestResultVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 阴阳性
     */
    private String testResult;

    /**
     * 临界值
     */
    private String cutOff;

    /**
     * 项目名称
     */
    private String testItem;

    /**
     * 检测数据
     */
    private String testData1;

    /**
     * Neither this nor testItem_cn is read by the adapter, which shows testItem as the row label.
     */
    private String testItem_en;

    private String testItem_cn;

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public String getCutOff() {
        return cutOff;
    }

    public void setCutOff(String cutOff) {
        this.cutOff = cutOff;
    }

    public String getTestItem() {
        return testItem;
    }

    public void setTestItem(String testItem) {
        this.testItem = testItem;
    }

    public String getTestData1() {
        return testData1;
    }

    public void setTestData1(String testData1) {
        this.testData1 = testData1;
    }

    public String getTestItem_en() {
        return testItem_en;
    }

    public void setTestItem_en(String testItem_en) {
        this.testItem_en = testItem_en;
    }

    public String getTestItem_cn() {
        return testItem_cn;
    }

    public void setTestItem_cn(String testItem_cn) {
        this.testItem_cn = testItem_cn;
    }
}
