package com.drarovia.slsmartshake.Bean.SQL;

/**
 * Row of the REMOTE_DEV_BEAN table; also carried in DetailBean's JSON. The code reads no
 * field of it besides the key.
 */
public class RemoteDevBean {

    private Long id;

    public RemoteDevBean(Long id) {
        this.id = id;
    }

    public RemoteDevBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
