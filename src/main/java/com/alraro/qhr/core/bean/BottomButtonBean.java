/*
 * A serializable data holder for a bottom-bar button: a name, checked and unchecked icon URLs, a
 * target URL, and ints for page type, show flag and index, each with a getter and setter. Every
 * field type is serializable, so the whole bean can go into an Intent or Bundle extra as is.
 * H5Fragment reads only the url and the name.
 */
package com.alraro.qhr.core.bean;

import java.io.Serializable;

/** One bottom-bar button of the server's template, or the main button of the middle tab. */
public class BottomButtonBean implements Serializable {
    private String name;
    private String iconUrl;
    private String uncheckIconUrl;
    private String url;
    private int pageType;
    private int isShow;
    private int index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUncheckIconUrl() {
        return uncheckIconUrl;
    }

    public void setUncheckIconUrl(String uncheckIconUrl) {
        this.uncheckIconUrl = uncheckIconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
