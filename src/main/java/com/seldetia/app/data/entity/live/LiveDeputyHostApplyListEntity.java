/*
 * Wrapper for a list of co-host mic requests.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class LiveDeputyHostApplyListEntity {

    public List<DeputyHostApplyEntity> list;
}
