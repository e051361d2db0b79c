/*
 * Holds one coupon card as eight text fields, which mirror CinfirmOrderbean.CardBean plus
 * card_status. Count and face value are strings too, so any arithmetic needs parsing first. Unlike
 * that nested class it is not Serializable, so instances cannot go through Java serialization.
 */
package com.telbevan.college.model.bean;

/** Coupon card. */
public class CardListsBean {
    private String card_status;
    private String card_count;
    private String card_type;
    private String card_title;
    private String card_validity;
    private String card_scope;
    private String card_facevalue;
    private String card_id;

    public String getCard_status() {
        return card_status;
    }

    public String getCard_count() {
        return card_count;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCard_title() {
        return card_title;
    }

    public String getCard_validity() {
        return card_validity;
    }

    public String getCard_scope() {
        return card_scope;
    }

    public String getCard_facevalue() {
        return card_facevalue;
    }

    public String getCard_id() {
        return card_id;
    }
}
