package com.drarovia.slsmartshake.Bean;

/**
 * EventBus request for a media key or a music volume step.
 */
public class MediaTypeBean {

    public enum MediaType {
        paly, pause, next, pre, volume_up, volume_down
    }

    private MediaType mediaType;

    public MediaTypeBean(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
