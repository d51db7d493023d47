/*
 * Holds a saved report summary with chip type, delivery goods, delivery time, test number and ID
 * number. It is marked for the litesuits ORM with an auto-increment primary key. The string fields
 * pass through plain accessors.
 */
package com.selvolio.app.data.vo;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;

import java.io.Serializable;

public class ReportVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The ORM assigns this key in the "_id" column. The class has no getter or setter for it, so
     * only the ORM reads or writes it.
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    @Column("_id")
    private int id;

    private String chipType;            //芯片类型

    private String deliveryGoods;        //送检项目

    private String deliveryTime;        //送检时间

    private String testNum;            //检测号

    private String idNum;            //身份证号

    public String getChipType() {
        return chipType;
    }

    public void setChipType(String chipType) {
        this.chipType = chipType;
    }

    public String getDeliveryGoods() {
        return deliveryGoods;
    }

    public void setDeliveryGoods(String deliveryGoods) {
        this.deliveryGoods = deliveryGoods;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getTestNum() {
        return testNum;
    }

    public void setTestNum(String testNum) {
        this.testNum = testNum;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }
}
