/*
 * Wraps one ReportEntity as the result of a request.
 */
package com.seldetia.app.data.entity;

/**
 * 请求结果
 */
public class ReportResultEntity {
    public ReportEntity report;
}
