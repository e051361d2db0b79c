/*
 * Cuts a list into consecutive pages, copying each page out of the subList view: five items with
 * size 2 give [a,b], [c,d], [e], and an empty list gives none.
 */
package com.telbevan.college.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into pages of a given size, in order; the last page holds the rest.
 */
public class ListSplitUtils {

    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> pages = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            pages.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return pages;
    }
}
