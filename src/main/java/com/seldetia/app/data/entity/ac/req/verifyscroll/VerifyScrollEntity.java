/*
 * Bundles four afs values and copies them into a caller's parameter map through addToMap. The
 * values can be set through the constructor, through the setters, or directly as public fields.
 * The class is Serializable and is nested as the params field of VerifyScrollParamEntity.
 */
package com.seldetia.app.data.entity.ac.req.verifyscroll;

import java.io.Serializable;
import java.util.Map;

public class VerifyScrollEntity implements Serializable {

    // 需要在 map 增加额外参数
    public String afsToken;
    public String afsSessionId;
    public String afsSig;
    public String afsScene;

    public VerifyScrollEntity() {
    }

    public VerifyScrollEntity(String afsToken, String afsSessionId, String afsSig, String afsScene) {
        this.afsToken = afsToken;
        this.afsSessionId = afsSessionId;
        this.afsSig = afsSig;
        this.afsScene = afsScene;
    }

    /**
     * Mutates the given map in place and does nothing when the map is null. It overwrites any
     * existing keys with the same names. Null fields are put as null values, which a HashMap
     * accepts.
     */
    public void addToMap(Map<String, String> map) {
        if (map != null) {
            map.put("afsSessionId", afsSessionId);
            map.put("afsToken", afsToken);
            map.put("afsSig", afsSig);
            map.put("afsScene", afsScene);
        }
    }

    public String getAfsScene() {
        return afsScene;
    }

    public String getAfsSessionId() {
        return afsSessionId;
    }

    public String getAfsSig() {
        return afsSig;
    }

    public String getAfsToken() {
        return afsToken;
    }

    public void setAfsScene(String afsScene) {
        this.afsScene = afsScene;
    }

    public void setAfsSessionId(String afsSessionId) {
        this.afsSessionId = afsSessionId;
    }

    public void setAfsSig(String afsSig) {
        this.afsSig = afsSig;
    }

    public void setAfsToken(String afsToken) {
        this.afsToken = afsToken;
    }
}
