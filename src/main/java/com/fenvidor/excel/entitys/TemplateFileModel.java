package com.fenvidor.excel.entitys;

import java.io.Serializable;

/**
 * One template of the catalogue (moban/<name>.json): its name, the class it is listed under, the
 * preview image (may be empty) and the address of the file.
 */
public class TemplateFileModel implements Serializable {
    /**
     * Serializable so a whole template can travel in an Intent or Bundle; every field must stay
     * serializable.
     */
    private String name;
    private String classes;
    private String img;
    private String url;

    public String getName() {
        return name;
    }

    public String getClasses() {
        return classes;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
