package com.calteren.zhicaimall.homepage.bean;

/**
 * A category entry for the home grids and the "see more" popup: id, name, optional sub name
 * (the tagline under a bottom-goods category), code and image. checked marks the chosen entry.
 */
public class CommonTypeModel {
    private String id;
    private String name;
    private String subName;
    private String code;
    private String imgUrl;
    private boolean checked;

    public CommonTypeModel(String id, String name, String code, String imgUrl) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.imgUrl = imgUrl;
    }

    public CommonTypeModel(String id, String name, String subName, String code, String imgUrl) {
        this(id, name, code, imgUrl);
        this.subName = subName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
