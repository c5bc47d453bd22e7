/*
 * Wraps the single visit log returned by a visit request.
 */
package com.seldetia.app.data.entity.ac;

//获取记录
public class AcVisitResultEntity {
    public AcVisitLogEntity visitLog;
}
