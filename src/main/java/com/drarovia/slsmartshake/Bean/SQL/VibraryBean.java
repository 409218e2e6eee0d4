package com.drarovia.slsmartshake.Bean.SQL;

/**
 * Row of the VIBRARY_BEAN table; also carried in DetailBean's JSON. The code reads no
 * field of it besides the key.
 */
public class VibraryBean {

    private Long id;

    public VibraryBean(Long id) {
        this.id = id;
    }

    public VibraryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
