/*
 * Product data from a goods list: item id, title, picture and price, all strings.
 */
package com.alraro.qhr.core.bean;

/** A product of the server's goods lists. */
public class SearchBean {
    private String itemid;
    private String title;
    private String pic;
    private String price;

    /**
     * Copies a search result into the WareBean that the pages show. The title becomes sname, the
     * other three fields keep their names, and null fields stay null.
     */
    public static WareBean parse(SearchBean bean) {
        WareBean ware = new WareBean();
        ware.setItemid(bean.itemid);
        ware.setSname(bean.title);
        ware.setPic(bean.pic);
        ware.setPrice(bean.price);
        return ware;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
