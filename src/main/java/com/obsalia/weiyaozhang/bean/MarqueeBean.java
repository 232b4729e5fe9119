/*
 * Holds one marquee line as four text fields with plain getters and setters; unlike the response
 * beans it has no data wrapper.
 */
package com.obsalia.weiyaozhang.bean;

/**
 * One line of the group-buy marquee: who joined, with how many, when.
 */
public class MarqueeBean {

    private String name;
    private String phone;
    /**
     * Count and time are both text, so they show as received and need parsing before any
     * arithmetic.
     */
    private String num;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
