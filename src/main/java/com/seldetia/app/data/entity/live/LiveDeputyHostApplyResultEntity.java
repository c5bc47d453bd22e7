/*
 * Wraps the single co-host request record returned by an apply call.
 */
package com.seldetia.app.data.entity.live;

public class LiveDeputyHostApplyResultEntity {

    public DeputyHostApplyEntity liveDeputyHostApply;
}
