package com.telbevan.college.model.bean;

/** Reply to a submitted Japanese test. */
public class DotestAddBean {
}
