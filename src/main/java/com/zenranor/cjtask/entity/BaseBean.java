/*
 * Pairs an untyped payload with a type code from NORMAL, NONE or AD; the constructor and setter
 * accept any int without checking it.
 */
package com.zenranor.cjtask.entity;

public class BaseBean {
    public static final int NORMAL = 0;
    public static final int NONE = 1;
    public static final int AD = 2;
    int bean_type;  //0表示正常 ，1表示为空 2表示广告
    /**
     * Declared as Object, so readers must cast it according to bean_type.
     */
    Object object;

    public BaseBean(int bean_type, Object object) {
        this.bean_type = bean_type;
        this.object = object;
    }

    public int getBean_type() {
        return bean_type;
    }

    public void setBean_type(int bean_type) {
        this.bean_type = bean_type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
