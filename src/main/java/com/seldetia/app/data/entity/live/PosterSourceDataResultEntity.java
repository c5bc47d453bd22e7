/*
 * Carries a poster resource id and the key-value data used to build the final poster.
 */
package com.seldetia.app.data.entity.live;

import java.util.HashMap;

public class PosterSourceDataResultEntity {

    //资源id
    public long posterResId;

    //生成的正式海报所需资源
    public HashMap<String,String> sourceData;
}
