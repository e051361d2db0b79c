package com.telbevan.college.model.bean;

/** Text of a study material's menu entry. */
public class MyFileDetTextBean {
}
