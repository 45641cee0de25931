/*
 * Carries an update check result: the new version's name, download URL, size text, change log and
 * a flag saying whether a newer version exists.
 */
package com.cydatia.tlmovie.http.bean;

public class UpdateBean {
    private String update_log;
    private String update_url;
    private String size;
    private String version_name;
    /**
     * newversion is the only boolean here; RequestCheckUpdate hands the whole bean to its listener
     * without reading it, so the caller decides from this flag whether to offer the update.
     */
    private boolean newversion;

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public boolean isNewversion() {
        return newversion;
    }

    public void setNewversion(boolean newversion) {
        this.newversion = newversion;
    }
}
