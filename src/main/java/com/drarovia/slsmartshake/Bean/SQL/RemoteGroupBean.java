package com.drarovia.slsmartshake.Bean.SQL;

/**
 * Row of the REMOTE_GROUP_BEAN table. The code reads no field of it besides the key.
 */
public class RemoteGroupBean {

    private Long id;

    public RemoteGroupBean(Long id) {
        this.id = id;
    }

    public RemoteGroupBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
