package com.drarovia.slsmartshake.Bean.SQL;

/**
 * Row of the NOTIC_BEAN table. The code reads no field of it besides the key.
 */
public class NoticBean {

    private Long id;

    public NoticBean(Long id) {
        this.id = id;
    }

    public NoticBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
