package com.telbevan.college.model.bean;

/** Pop-up ad shown when the app first opens. */
public class MshowUpadBean {
}
