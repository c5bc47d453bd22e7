// Stand-in for Umeng share (com.umeng.umsdk:share-core), which the registry does not serve: the base type
// of a platform's share/sign-in handler (no member is called on it directly).
package com.umeng.socialize.handler;

public class UMSSOHandler {
}
