/*
 * Holds version, md5 and link strings from a request result; toString prints all three for
 * logging.
 */
package com.seldetia.app.data.entity;

/**
 * 请求结果
 */
public class IsPostEditorEntity {
    public String version;
    public String md5;
    public String link;

    @Override
    public String toString() {
        return "IsPostEditorEntity{" +
                "version='" + version + '\'' +
                ", md5='" + md5 + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
