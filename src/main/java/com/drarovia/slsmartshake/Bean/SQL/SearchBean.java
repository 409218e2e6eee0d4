package com.drarovia.slsmartshake.Bean.SQL;

/**
 * Row of the SEARCH_BEAN table. The code reads no field of it besides the key.
 */
public class SearchBean {

    private Long id;

    public SearchBean(Long id) {
        this.id = id;
    }

    public SearchBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
