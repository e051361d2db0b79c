/*
 * Holds one study material's title, picture, VIP flag and study count, all as text. The flag and
 * the count must therefore be compared or parsed by whoever reads them.
 */
package com.telbevan.college.model.bean;

/** Study material. */
public class FileListBean {
    private String material_title;
    private String material_img;
    private String material_isvip;
    private String material_studyCount;

    public String getMaterial_title() {
        return material_title;
    }

    public String getMaterial_img() {
        return material_img;
    }

    public String getMaterial_isvip() {
        return material_isvip;
    }

    public String getMaterial_studyCount() {
        return material_studyCount;
    }
}
