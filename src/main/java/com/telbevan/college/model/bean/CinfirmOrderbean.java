/*
 * Describes the order about to be confirmed: the package and order ids, the course's picture,
 * title, prices and class type, and the coupon cards the user may apply. The whole object, card
 * list included, is Serializable, so it can travel as one value. With no setters, every field
 * stays null until filled by reflection or deserialization.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;
import java.util.List;

/** Order confirmation: the course and the coupons usable on it. */
public class CinfirmOrderbean implements Serializable {
    private String set_id;
    private String order_id;
    private String course_img;
    private String course_title;
    /**
     * Both prices are text, so any sum or difference with a coupon's face value needs parsing
     * first.
     */
    private String course_originalPrice;
    private String course_oldPrice;
    private String class_type;
    private List<CardBean> card;

    public String getSet_id() {
        return set_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getCourse_originalPrice() {
        return course_originalPrice;
    }

    public String getCourse_oldPrice() {
        return course_oldPrice;
    }

    public String getClass_type() {
        return class_type;
    }

    public List<CardBean> getCard() {
        return card;
    }

    /**
     * This class must itself be Serializable. Serializing the outer object writes each card in the
     * list, and a single non-serializable card would make it fail with NotSerializableException.
     */
    public static class CardBean implements Serializable {
        private String card_id;
        private String card_type;
        private String card_facevalue;
        private String card_count;
        private String card_title;
        private String card_validity;
        private String card_scope;

        public String getCard_id() {
            return card_id;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getCard_facevalue() {
            return card_facevalue;
        }

        public String getCard_count() {
            return card_count;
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
    }
}
