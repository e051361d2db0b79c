/*
 * Holds an integer page type and, only through the two-argument constructor or setAdress, an
 * address string that otherwise stays null.
 */
package com.telbevan.college.model.event;

public class EventTab {
    int pagType;
    String adress;

    public EventTab(int pagType) {
        this.pagType = pagType;
    }

    public EventTab(int pagType, String adress) {
        this.pagType = pagType;
        this.adress = adress;
    }

    public int getPagType() {
        return pagType;
    }

    public void setPagType(int pagType) {
        this.pagType = pagType;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }
}
