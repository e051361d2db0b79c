package com.telbevan.college.model.bean;

/** Filter tags of the course list. */
public class TagsBean {
}
