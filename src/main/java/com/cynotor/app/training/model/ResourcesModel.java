/*
 * One learning resource in a training task, held as strings with Serializable support and two
 * built-in fallbacks. is_done starts at "0" and keeps that value until setIs_done overwrites it,
 * even with null. getWatch_process_num fills in "0.0" when CheckUtils.isEmpty judges the stored
 * value empty.
 */
package com.cynotor.app.training.model;

import com.cynotor.app.utils.CheckUtils;

import java.io.Serializable;

/**
 * @Desc 资料
 */

public class ResourcesModel implements Serializable {

    private String resource_id;
    private String title;
    private String type;
    private String url;
    /**
     * duration_time has no default, so it stays null until set.
     */
    private String duration_time;
    private String watch_process_num;
    private String watch_process;
    private String is_done = "0";

    public String getDuration_time() {
        return duration_time;
    }

    public String getIs_done() {
        return is_done;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWatch_process() {
        return watch_process;
    }

    public String getWatch_process_num() {
        // The fallback is written back into the field, not just returned, so after one call the
        // object holds "0.0" and later serialization or field reads see it too.
        if (CheckUtils.isEmpty(watch_process_num)) {
            watch_process_num = "0.0";
        }
        return watch_process_num;
    }

    public void setDuration_time(String duration_time) {
        this.duration_time = duration_time;
    }

    public void setIs_done(String is_done) {
        this.is_done = is_done;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWatch_process(String watch_process) {
        this.watch_process = watch_process;
    }

    public void setWatch_process_num(String watch_process_num) {
        this.watch_process_num = watch_process_num;
    }
}
