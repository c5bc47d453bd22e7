/*
 * Runtime-retained method annotation carrying a NetType, so annotated methods and their network
 * type can be read by reflection while the app runs.
 */
package com.seldetia.app.component.networklistener.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetListen {
    NetType netType();
}
