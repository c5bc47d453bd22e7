// Stand-in for the OpenInstall SDK (com.fm.openinstall): why a query failed (no member is read by the app).
package com.fm.openinstall.model;

public class Error {
}
