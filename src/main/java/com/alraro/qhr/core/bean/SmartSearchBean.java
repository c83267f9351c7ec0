package com.alraro.qhr.core.bean;

/** The product the smart search converted a link into. */
public class SmartSearchBean extends SearchBean {
    public static WareBean parse(SmartSearchBean bean) {
        return SearchBean.parse(bean);
    }
}
